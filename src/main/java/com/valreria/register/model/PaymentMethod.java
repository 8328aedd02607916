/*
 * A fixed pair of a payment method's shown title and image reference; an empty image means the
 * method has no picture.
 */
package com.valreria.register.model;

public class PaymentMethod {

    private String title;
    private String image;

    public PaymentMethod(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
