package se.tormerio.feeder.ui.box;

import java.util.ArrayList;

import se.tormerio.feeder.model.DPhoto;

/**
 * Contract for a photo adapter whose items can be selected and deleted.
 */
public interface IGenericAdapter {

    /**
     * Should set the adapter into selection mode and clear selection
     *
     * @param in true: in selection mode, false: not in selection mode.
     */
    void setInSelectionMode(boolean in);

    /**
     * Member function to delete selected images
     */
    void deleteSelectedImages();

    /**
     * @return Array of selected items.
     */
    ArrayList<DPhoto> getSelectedItems();

}
