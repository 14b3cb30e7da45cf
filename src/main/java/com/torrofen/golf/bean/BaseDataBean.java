package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Data of a response that carries nothing the app reads.
 */
public class BaseDataBean implements Serializable {
}
