/*
 * Holds one row's text values and check state as public mutable fields, read directly by
 * Customeradapternewcontract.
 */
package com.evsarix.winnerclub.adapters;

public class Datamodelnew {

    public  String name;
    public  String salesvol;
    public  String duration;
    public  String extra;
    public  String discount;
    public boolean checked;


    /**
     * The arguments take discount before extra, which differs from the order the fields are
     * declared in.
     */
    public Datamodelnew(String name,  String salesvol,String duration,String discount,String extra,boolean checked) {
        this.name = name;
        this.salesvol = salesvol;
        this.discount = discount;
        this.duration = duration;
        this.extra = extra;
        this.checked = checked;

    }
}
