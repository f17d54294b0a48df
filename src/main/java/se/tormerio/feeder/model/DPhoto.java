package se.tormerio.feeder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import se.tormerio.feeder.model.mardao.AbstractLongEntity;
import se.tormerio.feeder.model.mardao.GalleryFilter;
import se.tormerio.feeder.rest.GsonIgnore;

/**
 * One gallery photo. Photos are equal when their ids are, and sort by date, oldest first. Gallery
 * hour headers are DPhotos too, with isHeader set and no id.
 */
public class DPhoto extends AbstractLongEntity implements Parcelable, Comparable<DPhoto> {

    public static final Creator<DPhoto> CREATOR = new Creator<DPhoto>() {
        @Override
        public DPhoto createFromParcel(Parcel in) {
            return new DPhoto(in);
        }

        @Override
        public DPhoto[] newArray(int size) {
            return new DPhoto[size];
        }
    };

    public Date dateEpoch;
    public String url;
    public String thumbnailUrl;
    @GsonIgnore
    public boolean isHeader;
    @GsonIgnore
    public boolean isSelected;

    private String shortCode;
    private List<String> tags;
    private List<DetectedObject> detectedObjects;

    public DPhoto() {
        super(null);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private DPhoto(Parcel in) {
        super((Long) in.readValue(Long.class.getClassLoader()));
        Long time = (Long) in.readValue(Long.class.getClassLoader());
        dateEpoch = time == null ? null : new Date(time);
        url = in.readString();
        thumbnailUrl = in.readString();
        isHeader = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        shortCode = in.readString();
        tags = in.createStringArrayList();
        detectedObjects = in.createTypedArrayList(DetectedObject.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId());
        dest.writeValue(dateEpoch == null ? null : dateEpoch.getTime());
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(shortCode);
        dest.writeStringList(tags);
        dest.writeTypedList(detectedObjects);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders by dateEpoch, so a reverse sort puts the newest photo first.
     */
    @Override
    public int compareTo(DPhoto other) {
        return dateEpoch.compareTo(other.dateEpoch);
    }

    /**
     * The date in the device's time zone, as "yyyy-MM-dd".
     */
    public String getDateAsString() {
        return getDateAsString("yyyy-MM-dd");
    }

    public String getDateAsString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(dateEpoch);
    }

    public List<DetectedObject> getDetectedObjects() {
        return detectedObjects;
    }

    /**
     * The camera that took the photo.
     */
    public String getShortCode() {
        return shortCode;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * A favourite is a photo tagged with the Favorite filter id.
     */
    public boolean isFavorite() {
        return tags != null && tags.contains(GalleryFilter.Filter.Favorite.getId());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof DPhoto && Objects.equals(getId(), ((DPhoto) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
