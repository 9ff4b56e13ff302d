/*
 * Mutable holder for one image_path string, given in the constructor or set later; the no-argument
 * constructor leaves it null.
 */
package com.zenrirex.patient.bean.event;

public class UserImagePathEventBean {

    private String image_path;

    public UserImagePathEventBean(String image_path){
        this.image_path = image_path;
    }

    public UserImagePathEventBean(){

    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
