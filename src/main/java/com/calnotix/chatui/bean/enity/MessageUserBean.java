/*
 * Carries a user's profile details as plain strings, plus two image lists, all set and read
 * through unchecked getters and setters. getImagesData picks one list to show, preferring the
 * photo wall and falling back to short posts. The class and its nested ImagesBean are
 * Serializable, and neither declares a serialVersionUID, so Java computes one from the class shape
 * and adding or removing fields changes it.
 */
package com.calnotix.chatui.bean.enity;

import java.io.Serializable;
import java.util.List;

public class MessageUserBean implements Serializable {
  private String user_gender;
  /**
   * Starts at 0; the bean only stores and returns the value and gives no meaning to any number.
   */
  private int threeShowType = 0;
  private String user_birth;
  private String user_constellation;
  private String user_income;
  private String user_city;
  private String user_profession;
  private String user_height;
  private String user_intro;
  /**
   * The two certification flags are kept side by side as strings; nothing here links or checks
   * them.
   */
  private String user_realname_certification_flg;
  private String user_real_certification_flg;
  private String same_month;
  private String same_city;



  /**
   * Both lists are stored by reference as given; a null or empty list is allowed and decides what
   * getImagesData returns.
   */
  private List<ImagesBean> photo_wall;
  private List<ImagesBean> short_posts;

  public String getUser_gender() {
    return user_gender;
  }

  public void setUser_gender(String user_gender) {
    this.user_gender = user_gender;
  }

  public int getThreeShowType() {
    return threeShowType;
  }

  public void setThreeShowType(int threeShowType) {
    this.threeShowType = threeShowType;
  }

  public String getUser_birth() {
    return user_birth;
  }

  public void setUser_birth(String user_birth) {
    this.user_birth = user_birth;
  }

  public String getUser_constellation() {
    return user_constellation;
  }

  public void setUser_constellation(String user_constellation) {
    this.user_constellation = user_constellation;
  }

  public String getUser_income() {
    return user_income;
  }

  public void setUser_income(String user_income) {
    this.user_income = user_income;
  }

  public String getUser_city() {
    return user_city;
  }

  public void setUser_city(String user_city) {
    this.user_city = user_city;
  }

  public String getUser_profession() {
    return user_profession;
  }

  public void setUser_profession(String user_profession) {
    this.user_profession = user_profession;
  }

  public String getUser_height() {
    return user_height;
  }

  public void setUser_height(String user_height) {
    this.user_height = user_height;
  }

  public String getUser_intro() {
    return user_intro;
  }

  public void setUser_intro(String user_intro) {
    this.user_intro = user_intro;
  }

  public String getUser_realname_certification_flg() {
    return user_realname_certification_flg;
  }

  public void setUser_realname_certification_flg(String user_realname_certification_flg) {
    this.user_realname_certification_flg = user_realname_certification_flg;
  }

  public String getUser_real_certification_flg() {
    return user_real_certification_flg;
  }

  public void setUser_real_certification_flg(String user_real_certification_flg) {
    this.user_real_certification_flg = user_real_certification_flg;
  }

  public String getSame_month() {
    return same_month;
  }

  public void setSame_month(String same_month) {
    this.same_month = same_month;
  }

  public String getSame_city() {
    return same_city;
  }

  public void setSame_city(String same_city) {
    this.same_city = same_city;
  }

  public List<ImagesBean> getPhoto_wall() {
    return photo_wall;
  }

  public void setPhoto_wall(List<ImagesBean> photo_wall) {
    this.photo_wall = photo_wall;
  }

  public List<ImagesBean> getShort_posts() {
    return short_posts;
  }

  public void setShort_posts(List<ImagesBean> short_posts) {
    this.short_posts = short_posts;
  }

  /**
   * Returns the first non-empty list, photo wall first. With photo_wall empty and short_posts
   * holding two items, short_posts is returned. If both are null or empty, the result is null, so
   * callers must check for it. The field's list itself is returned, so a caller's edits change the
   * bean.
   */
  public List<ImagesBean> getImagesData() {
    if (photo_wall != null && photo_wall.size() > 0) {
      return photo_wall;
    } else if (short_posts != null && short_posts.size() > 0) {
      return short_posts;
    } else {
      return null;
    }
  }

  /**
   * Each entry holds one image string in images. As a static nested class it keeps no reference to
   * an outer bean and can be serialized on its own.
   */
  public static class ImagesBean implements Serializable{
    private String images;

    public String getImages() {
      return images;
    }

    public void setImages(String images) {
      this.images = images;
    }
  }
}
