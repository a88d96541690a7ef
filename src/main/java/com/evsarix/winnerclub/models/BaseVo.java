/*
 * A reply holding a result code, a message and a data string, all fixed by the constructor; data
 * has no getter.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class BaseVo implements Serializable {

    private int rs;
    private String msg;
    private String data;

    public BaseVo(int rs, String msg, String data) {
        this.rs = rs;
        this.msg = msg;
        this.data = data;
    }

    public int getRs() {
        return rs;
    }

    public String getMsg() {
        return msg;
    }
}
