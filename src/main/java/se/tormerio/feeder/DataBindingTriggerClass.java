/*
 * Empty class; it declares no fields or methods.
 */
package se.tormerio.feeder;

public class DataBindingTriggerClass {
}
