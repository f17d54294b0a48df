/*
 * Describes a feeder model that is either filled from serialized data through the private
 * no-argument constructor or assembled locally with Builder. Builder holds five of the six values,
 * and build passes the builder to the private constructor, which copies them across. The model has
 * no setters, so it does not change after it is built.
 */
package se.tormerio.feeder.model;

import java.io.Serializable;

/**
 * A feeder model from the server's feeder list. helpURL comes only from the server; the Builder
 * leaves it null.
 */
public class DFeederModel implements Serializable {
    private Long id;
    private String modelName;
    private String brand;
    private String modelImageURL;
    private Float normalCurrentLevel;
    private String helpURL;

    // Private constructor for serialization
    private DFeederModel() {
    }

    /**
     * Reads the builder's values at build time, so later setter calls on the builder do not change
     * a model that is already built.
     */
    private DFeederModel(Builder builder) {
        this.id = builder.id;
        this.modelName = builder.modelName;
        this.brand = builder.brand;
        this.modelImageURL = builder.modelImageURL;
        this.normalCurrentLevel = builder.normalCurrentLevel;
    }

    public String getBrand() {
        return brand;
    }

    public String getHelpURL() {
        return helpURL;
    }

    public Long getId() {
        return id;
    }

    public String getModelImageURL() {
        return modelImageURL;
    }

    public String getModelName() {
        return modelName;
    }

    public Float getNormalCurrentLevel() {
        return normalCurrentLevel;
    }

    /**
     * Each field starts null and stays null unless its setter is called, and each setter returns
     * the builder so calls can chain. For example, new
     * Builder().setId(3L).setModelName("X").build() leaves brand, modelImageURL and
     * normalCurrentLevel null.
     */
    public static class Builder {
        private Long id;
        private String modelName;
        private String brand;
        private String modelImageURL;
        private Float normalCurrentLevel;

        public DFeederModel build() {
            return new DFeederModel(this);
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public Builder setModelImageURL(String modelImageURL) {
            this.modelImageURL = modelImageURL;
            return this;
        }

        public Builder setModelName(String modelName) {
            this.modelName = modelName;
            return this;
        }

        public Builder setNormalCurrentLevel(Float normalCurrentLevel) {
            this.normalCurrentLevel = normalCurrentLevel;
            return this;
        }
    }
}
