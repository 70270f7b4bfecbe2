// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// the chart's description text (the app only switches it off).
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike MPAndroidChart's description.
 */
public class Description extends ComponentBase {
}
