/*
 * Holds two option lists, graduations and degrees, where each entry pairs an id with a display
 * name. The outer bean and both nested entry classes implement Serializable. Writing the whole
 * tree therefore works only if the List objects actually stored are serializable too, as ArrayList
 * is.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: User related bean
 */
public class UserOptionBean implements Serializable {

    /**
     * Either list stays null until set. The getters return the stored list object itself, so
     * changes made through a returned list show up in this bean.
     */
    private List<GraduationsBean> graduations;
    private List<DegreesBean> degrees;

    public List<GraduationsBean> getGraduations() {
        return graduations;
    }

    public void setGraduations(List<GraduationsBean> graduations) {
        this.graduations = graduations;
    }

    public List<DegreesBean> getDegrees() {
        return degrees;
    }

    public void setDegrees(List<DegreesBean> degrees) {
        this.degrees = degrees;
    }

    /**
     * It is static, so entries can be created and serialized without any enclosing UserOptionBean
     * instance.
     */
    public static class GraduationsBean implements Serializable {
        private String userGraduationId;
        private String displayName;

        public String getUserGraduationId() {
            return userGraduationId;
        }

        public void setUserGraduationId(String userGraduationId) {
            this.userGraduationId = userGraduationId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * Mirrors GraduationsBean but with its own id field, userDegreeId, so degree and graduation
     * entries are distinct types even though each pairs an id with a display name.
     */
    public static class DegreesBean implements Serializable {
        private String userDegreeId;
        private String displayName;

        public String getUserDegreeId() {
            return userDegreeId;
        }

        public void setUserDegreeId(String userDegreeId) {
            this.userDegreeId = userDegreeId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }

}
