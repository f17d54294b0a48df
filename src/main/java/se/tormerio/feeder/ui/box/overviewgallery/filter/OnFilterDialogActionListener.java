/*
 * Receives a filter dialog's two actions: clearing all filters, and finishing with a chosen
 * GalleryFilter list.
 */
package se.tormerio.feeder.ui.box.overviewgallery.filter;

import java.util.List;

import se.tormerio.feeder.model.mardao.GalleryFilter;

public interface OnFilterDialogActionListener {
    void onFilterClearAllClicked();

    /**
     * Called when done button is clicked.
     */
    void onFilterDoneClicked(List<GalleryFilter> filters);
}
