/*
 * Declares one method, which Hilt_ProgramFragment.inject calls after setting its injected flag.
 */
package com.zalrolin.android.features.races.program;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set ProgramFragment's fields.
 */
public interface ProgramFragment_GeneratedInjector {
  void injectProgramFragment(ProgramFragment programFragment);
}
