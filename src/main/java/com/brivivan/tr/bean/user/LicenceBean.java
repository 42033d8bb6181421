/*
 * One qualification document of the user (licence): its name and picture.
 */
package com.brivivan.tr.bean.user;

import java.io.Serializable;

public class LicenceBean implements Serializable {
    public String name;
    public String img;
}
