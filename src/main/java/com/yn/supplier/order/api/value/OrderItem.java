/*
 * Holds one serializable order line: goods, SPU and SKU identifiers, quantity, sale price, product
 * snapshots, creation time and an evaluated flag. The line amount is worked out on every call from
 * the sale price and quantity rather than read from state. Equality and hashing rest only on
 * goodsId and barcode. So two lines for the same goods and barcode count as equal even when their
 * quantity, price or evaluated flag differ, and this affects list and set comparisons such as the
 * item list inside an update-reviews command. createTimeDifference compares two lines by creation
 * time and keeps the result within int range.
 */
package com.yn.supplier.order.api.value;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("订单项")
public class OrderItem implements Serializable {
    @ApiModelProperty(value = "商品id", required = true)
    @NotBlank
    private String goodsId;
    @ApiModelProperty(value = "spu编码", required = true)
    @NotBlank
    private String spuCode;
    @ApiModelProperty(value = "sku条码", required = true)
    @NotBlank
    private String barcode;
    /**
     * Must be at least 1 when validated. getAmount unboxes it whenever a sale price is set.
     */
    @ApiModelProperty(value = "数量", required = true)
    @NotNull
    @Min(1)
    private Integer quantity;
    /**
     * Optional for validation; while it is null, getAmount returns null.
     */
    @ApiModelProperty(value = "实际销售单价", required = false)
    private BigDecimal salePrice;
    @ApiModelProperty(value = "商品快照", required = true)
    @NotNull
    private GoodsSnapshot goodsSnapshot;
    /**
     * The SPU and SKU snapshots, amount, creation time and evaluated flag carry no validation
     * constraints, so any of them may still be null after a validated request.
     */
    private SpuSnapshot spuSnapshot;
    private SkuSnapshot skuSnapshot;
    private BigDecimal amount;
    private Date createTime;
    private Boolean evaluated;

    /**
     * Returns this line's creation time minus the other's, in milliseconds. It is positive when
     * this line was created later. The long difference is clamped into int range before the cast,
     * so a gap of 3,000,000,000 ms returns 2147483647 instead of wrapping to a negative value. A
     * null createTime on either line throws a NullPointerException.
     */
    public int createTimeDifference(OrderItem other) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, this.createTime.getTime() - other.createTime.getTime()));
    }

    /**
     * Always computed from the sale price and quantity; the stored amount is not used.
     */
    public BigDecimal getAmount() {
        // The result keeps the sale price's scale because the quantity has scale 0. For example,
        // 12.50 times 3 gives 37.50. A null sale price gives null; a null quantity throws.
        return getSalePrice() == null ? null : getSalePrice().multiply(new BigDecimal(getQuantity()));
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public GoodsSnapshot getGoodsSnapshot() {
        return goodsSnapshot;
    }

    public SpuSnapshot getSpuSnapshot() {
        return spuSnapshot;
    }

    public SkuSnapshot getSkuSnapshot() {
        return skuSnapshot;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Boolean getEvaluated() {
        return evaluated;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public void setGoodsSnapshot(GoodsSnapshot goodsSnapshot) {
        this.goodsSnapshot = goodsSnapshot;
    }

    public void setSpuSnapshot(SpuSnapshot spuSnapshot) {
        this.spuSnapshot = spuSnapshot;
    }

    public void setSkuSnapshot(SkuSnapshot skuSnapshot) {
        this.skuSnapshot = skuSnapshot;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setEvaluated(Boolean evaluated) {
        this.evaluated = evaluated;
    }

    @Override
    public String toString() {
        // Goes through getAmount, so printing an item without a quantity throws.
        return "OrderItem(goodsId=" + this.getGoodsId() + ", spuCode=" + this.getSpuCode() + ", barcode=" + this.getBarcode() + ", quantity=" + this.getQuantity() + ", salePrice=" + this.getSalePrice() + ", goodsSnapshot=" + this.getGoodsSnapshot() + ", spuSnapshot=" + this.getSpuSnapshot() + ", skuSnapshot=" + this.getSkuSnapshot() + ", amount=" + this.getAmount() + ", createTime=" + this.getCreateTime() + ", evaluated=" + this.getEvaluated() + ")";
    }

    public OrderItem() {
    }

    public OrderItem(String goodsId, String spuCode, String barcode, Integer quantity, BigDecimal salePrice, GoodsSnapshot goodsSnapshot, SpuSnapshot spuSnapshot, SkuSnapshot skuSnapshot, BigDecimal amount, Date createTime, Boolean evaluated) {
        this.goodsId = goodsId;
        this.spuCode = spuCode;
        this.barcode = barcode;
        this.quantity = quantity;
        this.salePrice = salePrice;
        this.goodsSnapshot = goodsSnapshot;
        this.spuSnapshot = spuSnapshot;
        this.skuSnapshot = skuSnapshot;
        this.amount = amount;
        this.createTime = createTime;
        this.evaluated = evaluated;
    }

    /**
     * Only goodsId and barcode take part, each compared null-safely. Two lines with both
     * identifiers null are equal to each other. canEqual lets a subclass keep the relation
     * symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderItem)) return false;
        final OrderItem other = (OrderItem) o;
        if (!other.canEqual(this)) return false;
        final Object thisGoodsId = this.getGoodsId();
        final Object otherGoodsId = other.getGoodsId();
        if (thisGoodsId == null ? otherGoodsId != null : !thisGoodsId.equals(otherGoodsId)) return false;
        final Object thisBarcode = this.getBarcode();
        final Object otherBarcode = other.getBarcode();
        if (thisBarcode == null ? otherBarcode != null : !thisBarcode.equals(otherBarcode)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrderItem;
    }

    /**
     * Uses the same two fields as equals, with multiplier 59 and 43 for a null field. With both
     * identifiers null the result is (1*59+43)*59+43 = 6061. Lines that are equal always share a
     * hash code, while lines with different quantities collapse to one entry in a hash set.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object goodsId = this.getGoodsId();
        result = result * PRIME + (goodsId == null ? 43 : goodsId.hashCode());
        final Object barcode = this.getBarcode();
        result = result * PRIME + (barcode == null ? 43 : barcode.hashCode());
        return result;
    }
}
