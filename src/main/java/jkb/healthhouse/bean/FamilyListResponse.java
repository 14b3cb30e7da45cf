/*
 * Only the nested ListBean is defined; each member carries a long kotenId, which is 0 when the key
 * is absent.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * Family members whose records can be viewed.
 */
public class FamilyListResponse implements Serializable {
    public static class ListBean implements Serializable {
        private long kotenId;

        public long getKotenId() {
            return kotenId;
        }
    }
}
