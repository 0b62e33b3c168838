/*
 * Holds one product's fields through plain getters and setters, with prices and charges kept as
 * strings. One static slot lets the list screen hand the chosen product to the order screen. The
 * slot must be set before the order screen opens, because that screen reads it in onCreate and
 * calls its getters straight away.
 */
package com.ecommerce.modulelib.EcommBeans;

import java.io.File;

/**
 * One product of ECOM_GetProductList. The product picked in the list is handed to ProductBuy
 * through selectedProduct.
 */
public class ProductGeSe {
    /**
     * Shared by every screen in the process. It holds the last product set and this class never
     * clears it, so later reads see that same product until it is replaced.
     */
    private static ProductGeSe selectedProduct;

    private int category_id;
    private String category_name;
    private int product_id;
    private String product_name;
    /**
     * Prices stay strings here. ProductBuy parses dealer price and shipping charge with
     * Double.parseDouble, so both must hold plain numbers for an order amount to be computed.
     */
    private String product_dealer_price;
    private String product_mrp;
    private String product_discount;
    private String product_shipping_charge;
    private String thumbImageName;
    private String imageName;
    private String itemDescription;
    private File thumbImageFile;

    public static ProductGeSe getSelectedProduct() {
        return selectedProduct;
    }

    public static void setSelectedProduct(ProductGeSe selectedProduct) {
        ProductGeSe.selectedProduct = selectedProduct;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_dealer_price() {
        return product_dealer_price;
    }

    public void setProduct_dealer_price(String product_dealer_price) {
        this.product_dealer_price = product_dealer_price;
    }

    public String getProduct_mrp() {
        return product_mrp;
    }

    public void setProduct_mrp(String product_mrp) {
        this.product_mrp = product_mrp;
    }

    public String getProduct_discount() {
        return product_discount;
    }

    public void setProduct_discount(String product_discount) {
        this.product_discount = product_discount;
    }

    public String getProduct_shipping_charge() {
        return product_shipping_charge;
    }

    public void setProduct_shipping_charge(String product_shipping_charge) {
        this.product_shipping_charge = product_shipping_charge;
    }

    public String getThumbImageName() {
        return thumbImageName;
    }

    public void setThumbImageName(String thumbImageName) {
        this.thumbImageName = thumbImageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setThumbImageFile(File thumbImageFile) {
        this.thumbImageFile = thumbImageFile;
    }
}
