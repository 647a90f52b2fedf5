/*
 * Holds one location record that Gson fills from JSON. Only country_id needs a SerializedName
 * mapping; the other ten fields match their keys by name. equals compares all eleven fields and
 * hashCode hashes the same ones, so two locations parsed from the same JSON are equal and can be
 * found in hash-based collections. Unlike Customer and Supplier, it carries no DiffUtil callback,
 * and toString returns the name rather than the code.
 */
package ie.dallatix.hhstocktrack.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Site record read from JSON through Gson. OptionsActivity lists locations in a spinner, which
 * shows each one by its toString().
 */
public class Location {

    /**
     * A primitive long, so a record without an id key gets 0.
     */
    private long id;

    private String comment;

    private String address1;

    private String address2;

    private String address3;

    private String code;

    /**
     * An absent country_id leaves 0, since the field is a primitive long.
     */
    @SerializedName("country_id")
    private long countryID;

    private String county;

    private String name;

    private String postcode;

    private String town;

    /**
     * Gson uses this constructor and then writes the fields directly, skipping the setters.
     */
    public Location() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCountryID() {
        return countryID;
    }

    public void setCountryID(long countryID) {
        this.countryID = countryID;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Location location = (Location) o;
        // The two longs are compared with ==, and the nine strings with Objects.equals, so
        // matching nulls count as equal. Locations alike except for town are unequal.
        return id == location.id &&
                countryID == location.countryID &&
                Objects.equals(comment, location.comment) &&
                Objects.equals(address1, location.address1) &&
                Objects.equals(address2, location.address2) &&
                Objects.equals(address3, location.address3) &&
                Objects.equals(code, location.code) &&
                Objects.equals(county, location.county) &&
                Objects.equals(name, location.name) &&
                Objects.equals(postcode, location.postcode) &&
                Objects.equals(town, location.town);
    }

    /**
     * Objects.hash tolerates null strings, so a location with no address3 still hashes.
     */
    @Override
    public int hashCode() {
        // Hashes the same fields equals compares.
        return Objects.hash(id, comment, address1, address2, address3, code, countryID, county, name, postcode, town);
    }

    @NonNull
    @Override
    public String toString() {
        // The spinner shows this text, so a location is shown by its name.
        return this.name;
    }
}
