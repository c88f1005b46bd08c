/*
 * c() returns the calling thread's ThreadLocalRandom, so each thread uses its own generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalPlatformRandom : jm.a_2() {
  override fun c(): Random = ThreadLocalRandom.current()
}
