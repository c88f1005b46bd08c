#!/usr/bin/env python3
"""Resolve deps.seed to a flat, typed dependency list and write it into pom.xml between the
LOCK markers. Maven cannot use AndroidX's POMs transitively as they are: many name an AAR
without <type>aar</type> (Maven then wants a .jar that does not exist) and many pin
[x,x] ranges that clash. So Maven only *collects* the graph here (dependency:tree needs
POMs alone), the highest version of each group:artifact wins, the type is read from that
POM's <packaging>, and every entry goes into pom.xml with its transitive deps excluded."""
import os, re, subprocess, sys
HERE = os.path.dirname(os.path.abspath(__file__))
M2 = os.path.expanduser('~/.m2/repository')
def vkey(v): return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.-]', v)]
seed = [l.split('#')[0].strip() for l in open(os.path.join(HERE, 'deps.seed'))]
# '-group:artifact' after an entry leaves that transitive dependency out (one no repository serves)
excluded = {tuple(w[1:].split(':')) for l in seed for w in l.split()[1:] if w.startswith('-')}
seed = [l.split() for l in seed if l]
seed = [(l[0].split(':'), ([w for w in l[1:] if not w.startswith('-')] or ['compile'])[0]) for l in seed]
# 'force': this version is kept even where a dependency asks for a higher one
forced = {(g, a): v for (g, a, v), sc in seed if sc == 'force'}
scope = {(g, a): 'compile' if sc == 'force' else sc for (g, a, v), sc in seed}
seed = [gav for gav, sc in seed]
pins = {(g, a, 'jar'): v for (g, a), v in forced.items()}
def pom(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
def typ(g, a, v):
    p = open(pom(g, a, v)).read()
    m = re.search(r'<packaging>([^<]+)</packaging>', p)
    return m.group(1) if m else 'jar'
def dep(g, a, v, t=None, extra='', sc='compile'):
    return ('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s%s</dependency>'
            % (g, a, v, '<type>%s</type>' % t if t and t != 'jar' else '', '<scope>test</scope>' if sc == 'test' else '', extra))
work = os.path.join(HERE, 'target', 'lock'); os.makedirs(work, exist_ok=True)
for it in range(100):
    body = ('<project><modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>lock</artifactId><version>1</version>'
            '<dependencyManagement><dependencies>%s</dependencies></dependencyManagement><dependencies>%s</dependencies></project>'
            % (''.join(dep(g, a, v, t) for (g, a, t), v in pins.items()),
               ''.join(dep(g, a, v, 'aar', ''.join('<exclusions>%s</exclusions>' % ''.join(
                   '<exclusion><groupId>%s</groupId><artifactId>%s</artifactId></exclusion>' % e for e in excluded)
                   for _ in [1] if excluded), scope[(g, a)]) for g, a, v in seed)))
    open(os.path.join(work, 'pom.xml'), 'w').write(body)
    # seed entries are tried as aar first; a jar-only seed entry is retried as jar
    r = subprocess.run(['mvn', '-B', '-f', os.path.join(work, 'pom.xml'),
                        'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                        '-DoutputFile=' + os.path.join(work, 'tree.txt')], capture_output=True, text=True)
    out = r.stdout
    m = re.search(r'Could not resolve version conflict among \[(.*)\] -> \[Help', out)
    if m:
        g, a, t = re.search(r'([^ :>]+):([^ :]+):([^ :]+):(?:\[[^\]]*\]|\([^)]*\)|[^ ,\]]+)(?:, |$)', m.group(1)).groups()
        vs = re.findall(re.escape('%s:%s:%s:' % (g, a, t)) + r'[\[(]?([0-9][^,\])\s]*)', m.group(1))
        pins[(g, a, t)] = max(vs, key=vkey); print('pin', g, a, t, pins[(g, a, t)]); continue
    if r.returncode != 0:
        print('\n'.join(l for l in out.splitlines() if 'ERROR' in l)); sys.exit(1)
    break
best = {}
sc_of = {}
for g, a, t, v, sc in re.findall(r'([\w.-]+):([\w.-]+):(jar|aar|pom):(?:[\w.-]+:)?([0-9][\w.-]*):(compile|runtime|provided|test)', open(os.path.join(work, 'tree.txt')).read()):
    if g == 'lock' or (g, a) in excluded: continue
    if (g, a) not in best or vkey(v) > vkey(best[(g, a)]): best[(g, a)] = v
    if sc != 'test' or sc_of.get((g, a)) not in (None, 'test'): sc_of[(g, a)] = 'compile'
    else: sc_of[(g, a)] = 'test'
for (g, a, t), v in pins.items():
    if vkey(v) > vkey(best.get((g, a), '0')): best[(g, a)] = v
best.update(forced)
lines = []
for (g, a), v in sorted(best.items()):
    if not os.path.exists(pom(g, a, v)):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', '-Dartifact=%s:%s:%s:pom' % (g, a, v), '-Dtransitive=false'], capture_output=True)
    t = typ(g, a, v)
    if t == 'pom': continue
    lines.append('    ' + dep(g, a, v, 'aar' if t == 'aar' else None, '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>', sc_of.get((g, a), 'compile')))
p = open(os.path.join(HERE, 'pom.xml')).read()
p = re.sub(r'(<!-- LOCK BEGIN[^\n]*\n).*?\n\s*(<!-- LOCK END)', lambda m: m.group(1) + '\n'.join(lines) + '\n    ' + m.group(2), p, flags=re.S)
open(os.path.join(HERE, 'pom.xml'), 'w').write(p)
print(len(lines), 'locked dependencies written to pom.xml')
