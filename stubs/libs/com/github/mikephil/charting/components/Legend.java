/* Stand-in for MPAndroidChart 2.2.x (com.github.PhilJay:MPAndroidChart), which no reachable registry serves: a small bar chart with only the members this app calls. */
package com.github.mikephil.charting.components;

/** The legend; this stand-in draws none, so only the setting is kept. */
public class Legend extends ComponentBase {
}
