package se.valrira.lroi.auth.model;

/**
 * The type of signup (method).
 */
public enum  SignupType {

  MANUAL,
  GOOGLE,
  MICROSOFT
}
