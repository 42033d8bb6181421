/*
 * Holds identity-verification data: user and auth type, state and refusal reason. It also holds
 * picture lists for the legal person's head and back images and the agent's head, back and entrust
 * images.
 */
package com.brivivan.tr.main.page_min.qual.bean;

import java.util.List;

public class AuthenticationBean {

    public int userType;
    public int authType;

    public String authRefuseReason;
    public int authState;

    public List<PictureItem> authLegalHeadFile;
    public List<PictureItem> authLegalBackFile;
    public List<PictureItem> authAgentHeadFile;
    public List<PictureItem> authAgentBackFile;
    public List<PictureItem> authAgentEntrustFile;
}
