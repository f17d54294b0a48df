package se.tormerio.feeder.model.mardao;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Container for a cursor page containing a list of objects with a couple of other stuff attached.
 *
 * @param <T> Type of items contained.
 */
public class CursorPage<T> {

    /**
     * All cameras associated with this request.
     */
    @SerializedName("cameraIds")
    private List<String> cameraIds;

    /**
     * Opaque string containing the key to start the NEXT cursor page with.
     */
    private String cursorKey;

    /**
     * True if no rows matching the query were found.
     */
    private Boolean empty;

    /**
     * Total filters given to the query.
     */
    private List<GalleryFilter> filters;

    /**
     * Actual list of elements included in this page.
     */
    @SerializedName(value = "items", alternate = "content")
    private List<T> items;

    /**
     * True if this is the last cursor available for the query.
     */
    private Boolean last;

    /**
     * Number of elements in this page.
     */
    private Integer numberOfElements;

    /**
     * Metadata about this page.
     */
    private Pageable pageable;

    /**
     * How many rows per page was asked for.
     */
    private Integer requestedPageSize;

    /**
     * Total number of elements in this page.
     */
    private Integer totalElements;

    /**
     * Total size of the search result.
     */
    private Integer totalSize;

    /**
     * Instances come only from reflective creation, such as Gson parsing. Any key absent from the
     * response leaves its field null.
     */
    private CursorPage() {
    }

    /**
     * Get all cameras associated with this query.
     *
     * @return List of camera IDs.
     */
    public List<String> getCameraIds() {
        // Null when the response carried no cameraIds key.
        return cameraIds;
    }

    /**
     * Get cursor key for the NEXT page.
     *
     * @return Cursor key.
     */
    public String getCursorKey() {
        // Passed back unchanged to fetch the following page. Null when the response omitted it.
        return cursorKey;
    }

    /**
     * Check if this page contains no elements.
     *
     * @return True if the page is empty.
     */
    public Boolean getEmpty() {
        // Boxed and possibly null when the key was absent, so unboxing it directly throws
        // NullPointerException.
        return empty;
    }

    /**
     * Get the myriad of filters associated with this query.
     *
     * @return List of filters.
     */
    public List<GalleryFilter> getFilters() {
        // Null when the response carried no filters.
        return filters;
    }

    /**
     * Get all elements contained in the page.
     *
     * @return List of objects.
     */
    public List<T> getItems() {
        // Filled from the JSON key "items" or, failing that, "content". Null if neither is
        // present. The value is not checked against numberOfElements.
        return items;
    }

    /**
     * Check if this OBTAINED cursor is the last for the search criteria.
     *
     * @return True if this is the last page.
     */
    public Boolean getLast() {
        // Boxed and possibly null. Unboxing an absent value throws NullPointerException.
        return last;
    }

    /**
     * Get the number of items contained in the page.
     *
     * @return Number of items.
     */
    public Integer getNumberOfElements() {
        // Stored as received. Nothing here keeps it equal to the size of getItems() or to
        // totalElements.
        return numberOfElements;
    }

    /**
     * Get virtual pageable description.
     *
     * @return Pageable object.
     */
    public Pageable getPageable() {
        return pageable;
    }

    /**
     * Get the page size value.
     *
     * @return How many items *could* be shown per page.
     */
    public Integer getRequestedPageSize() {
        // Can exceed the number of items actually present, for example 20 requested with only 3
        // returned on the final page.
        return requestedPageSize;
    }

    /**
     * Get the total number of elements in the physical page.
     *
     * @return How many items are in the page.
     */
    public Integer getTotalElements() {
        // Stored as received. Nothing here keeps it equal to the size of getItems() or to
        // numberOfElements.
        return totalElements;
    }

    /**
     * Get the total size of the paginated search result.
     *
     * @return Size of the entire search result of the x given pages.
     */
    public Integer getTotalSize() {
        // Covers the whole result across all pages, so it is normally at least the per-page
        // counts.
        return totalSize;
    }

    /**
     * Set camera IDs associated with this page.
     *
     * @param cameraIds List of camera IDs.
     */
    public void setCameraIds(List<String> cameraIds) {
        this.cameraIds = cameraIds;
    }

    /**
     * Set the cursor key to use for fetching the NEXT page.
     *
     * @param cursorKey Key to use for fetching the next page.
     */
    public void setCursorKey(String cursorKey) {
        this.cursorKey = cursorKey;
    }

    /**
     * Set if page contains no elements.
     *
     * @param empty True if the page is empty.
     */
    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    /**
     * Set filters associated with the request that produced this page.
     *
     * @param filters List of filters
     */
    public void setFilters(List<GalleryFilter> filters) {
        this.filters = filters;
    }

    /**
     * Set the list of items for this page.
     *
     * @param items List of items.
     */
    public void setItems(List<T> items) {
        // Stores the given list reference as it is.
        this.items = items;
    }

    /**
     * Set if the page is the last one to be obtained.
     * <p>
     * The next page cursor can be found in {@link CursorPage#getCursorKey()}.
     *
     * @param last True if no more cursor will be available by using this cursor.
     */
    public void setLast(Boolean last) {
        this.last = last;
    }

    /**
     * Set the number of items in the page.
     *
     * @param numberOfElements The number of items in the page.
     */
    public void setNumberOfElements(Integer numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    /**
     * Set metadata about this page.
     *
     * @param pageable Metadata to associate with this page.
     */
    public void setPageable(Pageable pageable) {
        this.pageable = pageable;
    }

    /**
     * Set max number of items possible to show on a page (not physically present).
     *
     * @param requestedPageSize Maximum number of elements to show on a page.
     */
    public void setRequestedPageSize(Integer requestedPageSize) {
        this.requestedPageSize = requestedPageSize;
    }

    /**
     * Set total number of items contained in this physical page.
     *
     * @param totalElements The number of items for this page.
     */
    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Set the total size of the search result.
     *
     * @param totalSize Total size of the search result.
     */
    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        // Includes the whole items list, so large pages produce long strings.
        return "CursorPage{" +
                "requestedPageSize=" + requestedPageSize +
                ", cursorKey='" + cursorKey + '\'' +
                ", items=" + items +
                ", totalSize=" + totalSize +
                ", totalElements=" + totalElements +
                ", numberOfElements=" + numberOfElements +
                ", cameraIds=" + cameraIds +
                ", pageable=" + pageable +
                ", empty=" + empty +
                ", last=" + last +
                ", filters=" + filters +
                '}';
    }
}
