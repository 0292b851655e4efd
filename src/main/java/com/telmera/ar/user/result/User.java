package com.telmera.ar.user.result;

import java.util.Date;

/** The account as the server knows it; a fresh install has no id and no phone, installed now. */
public class User {
    public long id;
    public String phone = "";
    public String token = "";
    public int payment;
    public Date installed = new Date();
    public Date expired = new Date(0);
}
