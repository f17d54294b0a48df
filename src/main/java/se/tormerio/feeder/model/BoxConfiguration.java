/*
 * Holds one feeder box's settings as nullable boxed values: the feeder model, the two sensor
 * flags, a food-saving flag, the lamp duty cycle and a private-box flag. Values are set through
 * the six-argument constructor and can later be changed through setters. The exception is the
 * private-box flag, which has no setter and is set only by the constructor.
 */
package se.tormerio.feeder.model;

import java.io.Serializable;

/**
 * Every field uses a wrapper type, so an unset value reads back as null, and callers that unbox a
 * getter result must check for that first.
 */
public class BoxConfiguration implements Serializable {
    // Level meter sensor (hopper)
    private Boolean hasLevelMeter;
    // Distance meter sensor (buff)
    private Boolean hasBuffSensor;
    // Model of this box
    private DFeederModel feederModel;
    private Boolean shouldSaveFood;
    private Long lampDutyCycle;
    private Boolean isPrivateBox;

    // Private constructor for serialization
    private BoxConfiguration(){
    }

    /**
     * The argument order differs from the field order: model, buff sensor, level meter, save food,
     * duty cycle, then private box.
     */
    public BoxConfiguration(DFeederModel feederModel, Boolean hasBuffSensor, Boolean hasLevelMeter, Boolean shouldSaveFood, Long lampDutyCycle, Boolean isPrivateBox) {
        this.feederModel = feederModel;
        this.hasBuffSensor = hasBuffSensor;
        this.hasLevelMeter = hasLevelMeter;
        this.shouldSaveFood = shouldSaveFood;
        this.lampDutyCycle = lampDutyCycle;
        this.isPrivateBox = isPrivateBox;
    }

    public DFeederModel getFeederModel() {
        return feederModel;
    }

    public Boolean getHasBuffSensor() {
        return hasBuffSensor;
    }

    public Boolean getHasLevelMeter() {
        return hasLevelMeter;
    }

    public Long getLampDutyCycle() {
        return lampDutyCycle;
    }

    public Boolean getPrivateBox() {
        return isPrivateBox;
    }

    public Boolean getShouldSaveFood() {
        return shouldSaveFood;
    }

    public void setFeederModel(DFeederModel feederModel) {
        this.feederModel = feederModel;
    }

    public void setHasBuffSensor(Boolean hasBuffSensor) {
        this.hasBuffSensor = hasBuffSensor;
    }

    public void setHasLevelMeter(Boolean hasLevelMeter) {
        this.hasLevelMeter = hasLevelMeter;
    }

    public void setLampDutyCycle(Long lampDutyCycle) {
        this.lampDutyCycle = lampDutyCycle;
    }

    public void setShouldSaveFood(Boolean shouldSaveFood) {
        this.shouldSaveFood = shouldSaveFood;
    }
}
