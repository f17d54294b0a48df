/*
 * Holds a user's profile, contact details, roles and access rights as a serializable value object,
 * with nested types for the postal address and for each access right. A DUser is made by filling a
 * DUser.Builder and calling build(), which passes the builder to the DUser constructor. That
 * constructor copies all fifteen fields from the builder. After construction only email and id can
 * be changed, through setEmail and setId.
 */
package se.valrira.lroi.auth.model;

import java.io.Serializable;
import java.util.Date;

public class DUser implements Serializable {

  /**
   * The access-right arrays, roles and address are the same objects the builder held, because the
   * constructor copies references. Changing them through the builder after build() also changes
   * this user.
   */
  private     AccessRight[]   accessToMe;
  private     AccessRight[]   accessToOthers;
  private     UserAddress     address;
  private     String          companyAddress;
  private     String          companyVatNumber;
  private     String          country;
  private     String          email;
  private     String          firstName;
  private     Long            id;
  private     String          lastName;
  private     String          password;
  private     String          phoneNumber;
  private     String          preferredLanguage;
  private     String[]        roles;
  /**
   * Package-private with no getter in this class. It keeps the int default 0 when the builder's
   * setter is never called.
   */
  int                         tosppVersionAccepted;

  /**
   * User address from user info
   */
  public static class UserAddress implements Serializable {

    private String address1;
    private String address2;
    private String city;
    private String postalCode;

    /**
     * Arguments come in the order postal code, city, first address line, second address line,
     * which differs from the field order, so callers must match positions by hand.
     */
    public UserAddress(String postalCode, String city, String address1, String address2) {
      this.postalCode = postalCode;
      this.city = city;
      this.address1 = address1;
      this.address2 = address2;
    }

    public String getAddress1() {
      return address1;
    }

    public String getAddress2() {
      return address2;
    }

    public String getCity() {
      return city;
    }

    public String getPostalCode() {
      return postalCode;
    }

    public void setAddress1(String address1) {
      this.address1 = address1;
    }

    public void setAddress2(String address2) {
      this.address2 = address2;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public void setPostalCode(String postalCode) {
      this.postalCode = postalCode;
    }
  }

  /**
   * Access right assigned to user
   */
  public static class AccessRight implements Serializable {

    /**
     * AccessRight has only the implicit no-argument constructor, so every field starts null and is
     * filled through the setters.
     */
    private String accessRightLevel;
    private String accessRightType;
    private Long approved;
    private Date created;
    private Date expires;
    /**
     * This id is a String while userId and targetUserId are Long, so the access right's own id and
     * the user ids cannot be swapped for one another.
     */
    private String id;
    private String inviteeEmail;
    private String inviterEmail;
    private Long targetUserId;
    private Long userId;

    public String getAccessRightLevel() {
      return accessRightLevel;
    }

    public String getAccessRightType() {
      return accessRightType;
    }

    public Long getApproved() {
      return approved;
    }

    public Date getCreated() {
      return created;
    }

    public Date getExpires() {
      return expires;
    }

    public String getId() {
      return id;
    }

    public String getInviteeEmail() {
      return inviteeEmail;
    }

    public String getInviterEmail() {
      return inviterEmail;
    }

    public Long getTargetUserId() {
      return targetUserId;
    }

    public Long getUserId() {
      return userId;
    }

    public void setAccessRightLevel(String accessRightLevel) {
      this.accessRightLevel = accessRightLevel;
    }

    public void setAccessRightType(String accessRightType) {
      this.accessRightType = accessRightType;
    }

    public void setApproved(Long approved) {
      this.approved = approved;
    }

    public void setCreated(Date created) {
      this.created = created;
    }

    public void setExpires(Date expires) {
      this.expires = expires;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setInviteeEmail(String inviteeEmail) {
      this.inviteeEmail = inviteeEmail;
    }

    public void setInviterEmail(String inviterEmail) {
      this.inviterEmail = inviterEmail;
    }

    public void setTargetUserId(Long targetUserId) {
      this.targetUserId = targetUserId;
    }

    public void setUserId(Long userId) {
      this.userId = userId;
    }
  }

  /**
   * Builder to create #DUser
   */
  public static class Builder implements Serializable {

    /**
     * The fields mirror DUser one to one; the DUser constructor reads them directly from this
     * builder.
     */
    private AccessRight[] accessToMe;
    private AccessRight[] accessToOthers;
    private UserAddress address;
    private String companyAddress;
    private String companyVatNumber;
    private String country;
    private String email;
    private String firstName;
    /**
     * No builder setter exists for id, so a DUser from build() has a null id until DUser.setId is
     * called.
     */
    private Long id;
    private String lastName;
    private String password;
    private String phoneNumber;
    private String preferredLanguage;
    private String[] roles;
    /**
     * Stays 0 unless setTosppVersionAccepted is called.
     */
    private int tosppVersionAccepted;

    public Builder() {
      // empty
    }

    /**
     * Each call creates a new DUser from the builder's current values, so one builder can produce
     * several users that share the same arrays and address object.
     */
    public DUser build() {
      return new DUser(this);
    }

    /**
     * Getters cover every field except firstName, lastName and password, which the builder can set
     * but not return.
     */
    public AccessRight[] getAccessToMe() {
      return accessToMe;
    }

    public AccessRight[] getAccessToOthers() {
      return accessToOthers;
    }

    public UserAddress getAddress() {
      return address;
    }

    public String getCompanyAddress() {
      return companyAddress;
    }

    public String getCompanyVatNumber() {
      return companyVatNumber;
    }

    public String getCountry() {
      return country;
    }

    public String getEmail() {
      return email;
    }

    public Long getId() {
      return id;
    }

    public String getPhoneNumber() {
      return phoneNumber;
    }

    public String getPreferredLanguage() {
      return preferredLanguage;
    }

    public String[] getRoles() {
      return roles;
    }

    public int getTosppVersionAccepted() {
      return tosppVersionAccepted;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be chained. The same holds for
     * setAccessToOthers, setCompanyAddress and setRoles.
     */
    public void setAccessToMe(AccessRight[] accessToMe) {
      this.accessToMe = accessToMe;
    }

    public void setAccessToOthers(AccessRight[] accessToOthers) {
      this.accessToOthers = accessToOthers;
    }

    public Builder setAddress(UserAddress address) {
      this.address = address;
      return this;
    }

    public void setCompanyAddress(String companyAddress) {
      this.companyAddress = companyAddress;
    }

    public Builder setCompanyVatNumber(String companyVatNumber) {
      this.companyVatNumber = companyVatNumber;
      return this;
    }

    public Builder setCountry(String country) {
      this.country = country;
      return this;
    }

    public Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    public Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    public Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    public Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public Builder setPreferredLanguage(String preferredLanguage) {
      this.preferredLanguage = preferredLanguage;
      return this;
    }

    public void setRoles(String[] roles) {
      this.roles = roles;
    }

    public Builder setTosppVersionAccepted(int tosppVersionAccepted) {
      this.tosppVersionAccepted = tosppVersionAccepted;
      return this;
    }

  }

  /**
   * Public, so a builder can be passed directly instead of calling build(). A null field in the
   * builder stays null here.
   */
  public DUser(Builder builder) {
    id = builder.id;
    password = builder.password;
    lastName = builder.lastName;
    country = builder.country;
    firstName = builder.firstName;
    email = builder.email;
    tosppVersionAccepted = builder.tosppVersionAccepted;
    preferredLanguage = builder.preferredLanguage;
    companyVatNumber = builder.companyVatNumber;
    companyAddress = builder.companyAddress;
    address = builder.address;
    phoneNumber = builder.phoneNumber;
    accessToOthers = builder.accessToOthers;
    accessToMe = builder.accessToMe;
    roles = builder.roles;
  }

  public AccessRight[] getAccessToMe() {
    return accessToMe;
  }

  public AccessRight[] getAccessToOthers() {
    return accessToOthers;
  }

  public UserAddress getAddress() {
    return address;
  }

  public String getCompanyAddress() {
    return companyAddress;
  }

  public String getCompanyVatNumber() {
    return companyVatNumber;
  }

  public String getCountry() {
    return country;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public Long getId() {
    return id;
  }

  public String getLastName() {
    return lastName;
  }

  /**
   * The password field is not transient, so it is part of the state written by Java serialization.
   */
  public String getPassword() {
    return password;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getPreferredLanguage() {
    return preferredLanguage;
  }

  public String[] getRoles() {
    return roles;
  }
  /**
   * Returns this so calls can be chained, while setId returns void.
   */
  public DUser setEmail(String email) {
    this.email = email;
    return this;
  }

  public void setId(Long id) {
    this.id = id;
  }

}
