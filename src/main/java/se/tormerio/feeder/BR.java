/*
 * Integer ids for bindable variables; DataBinderMapperImpl maps each id back to its name.
 */
package se.tormerio.feeder;

public class BR {
  public static final int _all = 0;

  public static final int cameraDetails = 1;

  public static final int cameraIccidError = 2;

  public static final int cameraNameError = 3;

  public static final int viewModel = 4;

  public static final int vm = 5;
}
