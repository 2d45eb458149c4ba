/*
 * Maps integer sales rule codes 0 to 4 to named constants and back.
 */
package com.lordevia.ezcorelib.eezee.model;

public enum ProductSalesRuleTypeCode {
    NOT_SET(0),
    SIMPLE_SALE(1),
    TPHVENDINGSERVER_GOLF_BALL_DISPENSER(2),
    TPHVENDINGSERVER_VENDING_MACHINE(3),
    WALLET_DEPOSIT(4);
    private int value;

    private ProductSalesRuleTypeCode(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Scans every constant in declaration order. It returns null instead of throwing when nothing
     * matches; for example, fromId(2) gives TPHVENDINGSERVER_GOLF_BALL_DISPENSER and fromId(7)
     * gives null.
     */
    public static ProductSalesRuleTypeCode fromId(int id){
        for(ProductSalesRuleTypeCode type : ProductSalesRuleTypeCode.values()){
            if(type.getValue() == id){
                return type;
            }
        }
        return null;
    }
}
