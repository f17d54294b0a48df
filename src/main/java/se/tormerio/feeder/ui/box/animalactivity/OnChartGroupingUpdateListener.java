package se.tormerio.feeder.ui.box.animalactivity;

import se.tormerio.feeder.events.GetBoxSensorEvent;

/**
 * Implemented by whatever must react when a new grouping type is picked for the chart.
 */
public interface OnChartGroupingUpdateListener {
	void setGroupingType(GetBoxSensorEvent.GroupingType groupingType);
}
