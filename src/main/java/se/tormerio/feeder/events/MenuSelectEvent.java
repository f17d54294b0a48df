/*
 * Holds one final int menu item id, which is set in the constructor and read through
 * getMenuItemId.
 */
package se.tormerio.feeder.events;

public class MenuSelectEvent {
    private final int menuItemId;

    public MenuSelectEvent(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }
}
