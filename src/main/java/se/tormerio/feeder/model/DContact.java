/*
 * Holds one support contact's details for reading only: the sole constructor is private and
 * nothing sets a field, so values arrive only through reflective filling such as deserialization.
 * Each getter returns its field as stored; latitude and longitude are boxed Doubles, so either may
 * be null, and unboxing a null one throws.
 */
package se.tormerio.feeder.model;

/**
 * A support contact, with its postal address, web page, e-mail and map position.
 */
public class DContact {
    private String companyName;
    private String address1;
    private String zipCode;
    private String city;
    private String country;
    private String webPage;
    private String email;
    private Double latitude;
    private Double longitude;

    // Private constructor for serialization
    private DContact() {
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getWebPage() {
        return webPage;
    }

    public String getZipCode() {
        return zipCode;
    }
}
