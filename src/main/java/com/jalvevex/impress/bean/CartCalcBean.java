/*
 * Holds the per-shop figures used when settling an order: voucher, shop, order id, freight,
 * voucher discount, remark and total. The full constructor sets every field. The short one leaves
 * orderId at 0 and total null, and the setters fill them in later.
 */
package com.jalvevex.impress.bean;

/**
 * 核算订单时每个店铺的信息
 */
public class CartCalcBean {
    private int voucherId;
    private int shopId;
    private int orderId;
    /**
     * The money fields are boxed Double and can be null, and unboxing a null one throws.
     */
    private Double freight;
    private Double voucherMoney;
    private String remark;
    private Double total;

    /**
     * Freight and voucherMoney are primitive parameters here, so passing a null Double for either
     * throws while unboxing. Total may be null.
     */
    public CartCalcBean(int voucherId, int shopId, int orderId, double freight, double voucherMoney, String remark, Double total) {
        this.voucherId = voucherId;
        this.shopId = shopId;
        this.orderId = orderId;
        this.freight = freight;
        this.voucherMoney = voucherMoney;
        this.remark = remark;
        this.total = total;
    }

    /**
     * Here voucherMoney may be null, while freight is a primitive that is boxed on assignment.
     */
    public CartCalcBean(int voucherId, int shopId, double freight, Double voucherMoney, String remark) {
        this.voucherId = voucherId;
        this.shopId = shopId;
        this.freight = freight;
        this.voucherMoney = voucherMoney;
        this.remark = remark;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public Double getVoucherMoney() {
        return voucherMoney;
    }

    public void setVoucherMoney(Double voucherMoney) {
        this.voucherMoney = voucherMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
