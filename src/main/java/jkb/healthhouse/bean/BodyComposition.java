/*
 * Holds one body composition result as Gson parses it from the body composition request, split
 * into nested groups for segment readings, basic measures, temperature and girth. Field names are
 * the JSON keys, so renaming one silently leaves it at its default. Every nested class is
 * Serializable too, because Java serialization of the whole record fails with
 * NotSerializableException on any field whose class is not.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A body composition record. fatRates go to the yearly fat rate chart page.
 */
public class BodyComposition implements Serializable {
    /**
     * Left at 0 when the key is absent.
     */
    private int deviceType;
    private CompositionBean composition;
    private BasicInfoBean basicInfo;
    private TemperatureBean temperature;
    private GirthBean girth;
    /**
     * Null when the key is missing, not an empty list, so callers must check it before iterating.
     */
    private List<FatRateModel> fatRates;
    private String healthAdvice;

    public int getDeviceType() {
        return deviceType;
    }

    public CompositionBean getComposition() {
        return composition;
    }

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public TemperatureBean getTemperature() {
        return temperature;
    }

    public GirthBean getGirth() {
        return girth;
    }

    public List<FatRateModel> getFatRates() {
        return fatRates;
    }

    public String getHealthAdvice() {
        return healthAdvice;
    }

    /**
     * Muscle and fat for each limb and the trunk, then whole-body totals and derived values. All
     * doubles default to 0.0 when missing, which cannot be told apart from a real zero.
     */
    public static class CompositionBean implements Serializable {
        private double leftUpperMuscle;
        private double leftUpperFat;
        private double leftLowerMuscle;
        private double leftLowerFat;
        private double rightUpperMuscle;
        private double rightUpperFat;
        private double rightLowerMuscle;
        private double rightLowerFat;
        private double trunkMuscle;
        private double trunkFat;
        private double bodyFatRate;
        private double metabolism;
        /**
         * The two text values among the numbers; null, not empty, when absent.
         */
        private String bodyQuality;
        private String bodyShape;
        private double fatMass;
        private double muscleMass;
        private double bodyWaterRate;
        /**
         * The only integer in the group, so a fractional value in the JSON fails to parse instead
         * of being rounded.
         */
        private int visceralFatGrade;
        private double weightAdjustment;
        private double fatAdjustment;
        private double muscleAdjustment;
        private double fatFreeMass;
        private double bodyWater;
        private double intracellularFluid;
        private double extracellularFluid;
        private double protein;
        private double boneMass;

        public double getLeftUpperMuscle() {
            return leftUpperMuscle;
        }

        public double getLeftUpperFat() {
            return leftUpperFat;
        }

        public double getLeftLowerMuscle() {
            return leftLowerMuscle;
        }

        public double getLeftLowerFat() {
            return leftLowerFat;
        }

        public double getRightUpperMuscle() {
            return rightUpperMuscle;
        }

        public double getRightUpperFat() {
            return rightUpperFat;
        }

        public double getRightLowerMuscle() {
            return rightLowerMuscle;
        }

        public double getRightLowerFat() {
            return rightLowerFat;
        }

        public double getTrunkMuscle() {
            return trunkMuscle;
        }

        public double getTrunkFat() {
            return trunkFat;
        }

        public double getBodyFatRate() {
            return bodyFatRate;
        }

        public double getMetabolism() {
            return metabolism;
        }

        public String getBodyQuality() {
            return bodyQuality;
        }

        public String getBodyShape() {
            return bodyShape;
        }

        public double getFatMass() {
            return fatMass;
        }

        public double getMuscleMass() {
            return muscleMass;
        }

        public double getBodyWaterRate() {
            return bodyWaterRate;
        }

        public int getVisceralFatGrade() {
            return visceralFatGrade;
        }

        public double getWeightAdjustment() {
            return weightAdjustment;
        }

        public double getFatAdjustment() {
            return fatAdjustment;
        }

        public double getMuscleAdjustment() {
            return muscleAdjustment;
        }

        public double getFatFreeMass() {
            return fatFreeMass;
        }

        public double getBodyWater() {
            return bodyWater;
        }

        public double getIntracellularFluid() {
            return intracellularFluid;
        }

        public double getExtracellularFluid() {
            return extracellularFluid;
        }

        public double getProtein() {
            return protein;
        }

        public double getBoneMass() {
            return boneMass;
        }
    }

    /**
     * Weight, height and standard weight as plain doubles, in whatever units the server sends.
     */
    public static class BasicInfoBean implements Serializable {
        private double standardWeight;
        private double weight;
        private double height;

        public double getStandardWeight() {
            return standardWeight;
        }

        public double getWeight() {
            return weight;
        }

        public double getHeight() {
            return height;
        }
    }

    /**
     * Wraps a single value, so a missing temperature object gives a null group rather than a 0.0
     * reading.
     */
    public static class TemperatureBean implements Serializable {
        private double value;

        public double getValue() {
            return value;
        }
    }

    /**
     * Waist and hip girth; a missing group is null, so check getGirth before reading either value.
     */
    public static class GirthBean implements Serializable {
        private double waist;
        private double hipline;

        public double getWaist() {
            return waist;
        }

        public double getHipline() {
            return hipline;
        }
    }

    /**
     * One point of the fat rate series: a date string, the rate and an int index.
     */
    public static class FatRateModel implements Serializable {
        private String date;
        private double fatRate;
        private int index;

        /**
         * Fields are set only here, so a point is built whole and not changed afterwards.
         */
        public FatRateModel(String date, double fatRate, int index) {
            this.date = date;
            this.fatRate = fatRate;
            this.index = index;
        }
    }
}
