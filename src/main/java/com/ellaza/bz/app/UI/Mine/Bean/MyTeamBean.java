/*
 * Holds one row of team data as five strings. Values come in through the only constructor, which
 * takes all five, and can be changed later through the setters. Amounts are text, so any sum or
 * comparison needs parsing by the caller.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

public class MyTeamBean {
     /**
      * Field name spellings are kept as written; the accessors repeat the same spelling.
      */
     private String nickName ;
     private String rcommender ;
     private String bonus ;
     private String registerMoney ;
     private String sumMoney ;


    /**
     * The only constructor, so every instance starts with all five values supplied, though any may
     * be null.
     */
    public MyTeamBean(String nickName, String rcommender, String bonus, String registerMoney, String sumMoney) {
        this.nickName = nickName;
        this.rcommender = rcommender;
        this.bonus = bonus;
        this.registerMoney = registerMoney;
        this.sumMoney = sumMoney;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRcommender() {
        return rcommender;
    }

    public void setRcommender(String rcommender) {
        this.rcommender = rcommender;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getRegisterMoney() {
        return registerMoney;
    }

    public void setRegisterMoney(String registerMoney) {
        this.registerMoney = registerMoney;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
