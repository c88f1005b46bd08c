package com.zalrolin.android;

/**
 * Declares no members. It only merges the listed interfaces.
 */
public abstract class ViewModelInjectors implements ek.d_2, ik.c_2.c_3, kk.a_2 {
}
