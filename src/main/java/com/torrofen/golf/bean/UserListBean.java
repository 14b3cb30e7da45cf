/*
 * Wraps a list of ContactsUserBean results; read-only and null unless filled.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Users found by a search.
 */
public class UserListBean implements Serializable {
    private List<ContactsUserBean> list;

    public List<ContactsUserBean> getList() {
        return list;
    }
}
