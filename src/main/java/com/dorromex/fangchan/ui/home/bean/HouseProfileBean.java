/*
 * Carries one house profile as plain String properties, each with a getter that returns the stored
 * value and a setter that replaces it. No accessor reads or writes any other field, so the
 * properties are independent and can be filled in any order. No derived value has to be kept in
 * step.
 */
package com.dorromex.fangchan.ui.home.bean;

/**
 * Holds one house profile, delivered whole through HouseProfileContract.View.showData. All 36
 * fields are Strings that start as null. Nothing here validates, converts or defaults them, so
 * callers must null-check and parse before arithmetic or display.
 */
public class HouseProfileBean {

    /**
     * id is a String like every other field here, so it must be compared with equals; sorting ids
     * as Strings puts "10" before "9".
     */
    private String id;
    private String xiaoqum;
    /**
     * csjunjia and cszongjia are stored separately, and neither is computed from the other or from
     * any other field. A caller that changes one must update the other itself.
     */
    private String csjunjia;
    private String cszongjia;
    private String yongtum;
    private String jiegou;
    private String zhuangxium;
    private String chanquan;
    private String gongsiid;
    private String city;
    private String address;
    /**
     * sale_status is a free String, not an enum or flag, so any value set is accepted as it is,
     * including an empty one.
     */
    private String sale_status;
    private String sale_address;
    /**
     * shi, ting and wei are three separate Strings, and nothing here joins them. Any combined text
     * is built by the caller, and one of them may be null while the others are set.
     */
    private String shi;
    private String ting;
    private String wei;
    /**
     * open_date stays an unparsed String; turning it into a date, and handling a null or malformed
     * value, falls to the caller.
     */
    private String open_date;
    private String rzshijian;
    /**
     * zhandimj and jianzhumj are independent Strings. Double.parseDouble throws
     * NullPointerException when one is still null, and NumberFormatException for text such as an
     * empty String.
     */
    private String zhandimj;
    private String jianzhumj;
    /**
     * rongjilv and lvhualv are Strings with no fixed format; nothing here checks a range or a
     * unit.
     */
    private String rongjilv;
    private String lvhualv;
    /**
     * dshangtcwsl and car_dshangtcwsl are distinct fields with their own accessors; setting one
     * leaves the other untouched.
     */
    private String dshangtcwsl;
    private String car_dshangtcwsl;
    private String buildsum;
    private String familysum;
    private String wuyemc;
    private String wuyefei;
    private String cainuanfs;
    private String gongshuifs;
    private String gongdianlx;
    private String county;
    /**
     * certificate and certificate_time are set independently, so one can be present while the
     * other is null.
     */
    private String certificate;
    private String certificate_time;
    private String zuodong;
    /**
     * phone is kept as text, so any leading zeros or separators are preserved exactly as set.
     */
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXiaoqum() {
        return xiaoqum;
    }

    public void setXiaoqum(String xiaoqum) {
        this.xiaoqum = xiaoqum;
    }

    public String getCsjunjia() {
        return csjunjia;
    }

    public void setCsjunjia(String csjunjia) {
        this.csjunjia = csjunjia;
    }

    public String getCszongjia() {
        return cszongjia;
    }

    public void setCszongjia(String cszongjia) {
        this.cszongjia = cszongjia;
    }

    public String getYongtum() {
        return yongtum;
    }

    public void setYongtum(String yongtum) {
        this.yongtum = yongtum;
    }

    public String getJiegou() {
        return jiegou;
    }

    public void setJiegou(String jiegou) {
        this.jiegou = jiegou;
    }

    public String getZhuangxium() {
        return zhuangxium;
    }

    public void setZhuangxium(String zhuangxium) {
        this.zhuangxium = zhuangxium;
    }

    public String getChanquan() {
        return chanquan;
    }

    public void setChanquan(String chanquan) {
        this.chanquan = chanquan;
    }

    public String getGongsiid() {
        return gongsiid;
    }

    public void setGongsiid(String gongsiid) {
        this.gongsiid = gongsiid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Accessor names copy the field names verbatim, underscores included, so renaming a field
     * means renaming its getter and setter with it.
     */
    public String getSale_status() {
        return sale_status;
    }

    public void setSale_status(String sale_status) {
        this.sale_status = sale_status;
    }

    public String getSale_address() {
        return sale_address;
    }

    public void setSale_address(String sale_address) {
        this.sale_address = sale_address;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getTing() {
        return ting;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getRzshijian() {
        return rzshijian;
    }

    public void setRzshijian(String rzshijian) {
        this.rzshijian = rzshijian;
    }

    public String getZhandimj() {
        return zhandimj;
    }

    public void setZhandimj(String zhandimj) {
        this.zhandimj = zhandimj;
    }

    public String getJianzhumj() {
        return jianzhumj;
    }

    public void setJianzhumj(String jianzhumj) {
        this.jianzhumj = jianzhumj;
    }

    public String getRongjilv() {
        return rongjilv;
    }

    public void setRongjilv(String rongjilv) {
        this.rongjilv = rongjilv;
    }

    public String getLvhualv() {
        return lvhualv;
    }

    public void setLvhualv(String lvhualv) {
        this.lvhualv = lvhualv;
    }

    public String getDshangtcwsl() {
        return dshangtcwsl;
    }

    public void setDshangtcwsl(String dshangtcwsl) {
        this.dshangtcwsl = dshangtcwsl;
    }

    public String getCar_dshangtcwsl() {
        return car_dshangtcwsl;
    }

    public void setCar_dshangtcwsl(String car_dshangtcwsl) {
        this.car_dshangtcwsl = car_dshangtcwsl;
    }

    public String getBuildsum() {
        return buildsum;
    }

    public void setBuildsum(String buildsum) {
        this.buildsum = buildsum;
    }

    public String getFamilysum() {
        return familysum;
    }

    public void setFamilysum(String familysum) {
        this.familysum = familysum;
    }

    public String getWuyemc() {
        return wuyemc;
    }

    public void setWuyemc(String wuyemc) {
        this.wuyemc = wuyemc;
    }

    public String getWuyefei() {
        return wuyefei;
    }

    public void setWuyefei(String wuyefei) {
        this.wuyefei = wuyefei;
    }

    public String getCainuanfs() {
        return cainuanfs;
    }

    public void setCainuanfs(String cainuanfs) {
        this.cainuanfs = cainuanfs;
    }

    public String getGongshuifs() {
        return gongshuifs;
    }

    public void setGongshuifs(String gongshuifs) {
        this.gongshuifs = gongshuifs;
    }

    public String getGongdianlx() {
        return gongdianlx;
    }

    public void setGongdianlx(String gongdianlx) {
        this.gongdianlx = gongdianlx;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificate_time() {
        return certificate_time;
    }

    public void setCertificate_time(String certificate_time) {
        this.certificate_time = certificate_time;
    }

    public String getZuodong() {
        return zuodong;
    }

    public void setZuodong(String zuodong) {
        this.zuodong = zuodong;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
