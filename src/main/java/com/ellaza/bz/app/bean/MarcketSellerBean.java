package com.ellaza.bz.app.bean;

/**
 * sid is an int, while every other value is a string. EatSellerBean has the same field names with
 * numeric types, so values cannot be copied between them without conversion.
 */
public class MarcketSellerBean
{
    private int sid;
    private String sname;
    private String img;
    private String sendUpPrices;
    private String freight;
    private String evalStar;
    private String distance;
    private String isOpen;
    private String isFreight;
    private String isInvoice;
    private String salesNum;
    private String isMinus;
    private String time;
    private String longAlt;

    /**
     * @param id the sid to set
     */
    public void setSid( int id )
    {
        this.sid = id;
    }

    /**
     * @return the sid
     */
    public int getSid()
    {
        return sid;
    }

    /**
     * @param sLongAlt the longAlt to set
     */
    public void setLongAlt( String sLongAlt )
    {
        this.longAlt = sLongAlt;
    }

    /**
     * @return the longAlt
     */
    public String getLongAlt()
    {
        return longAlt;
    }

    /**
     * @param evalStar the evalStar to set
     */
    public void setEvalStar( String evalStar )
    {
        this.evalStar = evalStar;
    }

    /**
     * @return the evalStar
     */
    public String getEvalStar()
    {
        return evalStar;
    }

    /**
     * @param salesNum the salesNum to set
     */
    public void setSalesNum( String salesNum )
    {
        this.salesNum = salesNum;
    }

    /**
     * @return the salesNum
     */
    public String getSalesNum()
    {
        return salesNum;
    }

    /**
     * @param isMinus the isMinus to set
     */
    public void setIsMinus( String isMinus )
    {
        this.isMinus = isMinus;
    }

    /**
     * @return the isMinus
     */
    public String getIsMinus()
    {
        return isMinus;
    }

    /**
     * @param img the img to set
     */
    public void setImg( String img )
    {
        this.img = img;
    }

    /**
     * @return the img
     */
    public String getImg()
    {
        return img;
    }

    /**
     * @param sendUpPrices the sendUpPrices to set
     */
    public void setSendUpPrices( String sendUpPrices )
    {
        this.sendUpPrices = sendUpPrices;
    }

    /**
     * @return the sendUpPrices
     */
    public String getSendUpPrices()
    {
        return sendUpPrices;
    }

    /**
     * @param sname the sname to set
     */
    public void setSname( String sname )
    {
        this.sname = sname;
    }

    /**
     * @return the sname
     */
    public String getSname()
    {
        return sname;
    }

    /**
     * @param isOpen the isOpen to set
     */
    public void setIsOpen( String isOpen )
    {
        this.isOpen = isOpen;
    }

    /**
     * @return the isOpen
     */
    public String getIsOpen()
    {
        return isOpen;
    }

    /**
     * @param distance the distance to set
     */
    public void setDistance( String distance )
    {
        this.distance = distance;
    }

    /**
     * @return the distance
     */
    public String getDistance()
    {
        return distance;
    }

    /**
     * @param time the time to set
     */
    public void setServiceTime( String time )
    {
        this.time = time;
    }

    /**
     * @return the time
     */
    public String getServiceTime()
    {
        return time;
    }

    /**
     * @param isInvoice the isInvoice to set
     */
    public void setIsInvoice( String isInvoice )
    {
        this.isInvoice = isInvoice;
    }

    /**
     * @return the isInvoice
     */
    public String getIsInvoice()
    {
        return isInvoice;
    }

    /**
     * @param freight the freight to set
     */
    public void setFreight( String freight )
    {
        this.freight = freight;
    }

    /**
     * @return the freight
     */
    public String getFreight()
    {
        return freight;
    }

    /**
     * @param isFreight the isFreight to set
     */
    public void setIsFreight( String isFreight )
    {
        this.isFreight = isFreight;
    }

    /**
     * @return the isFreight
     */
    public String getIsFreight()
    {
        return isFreight;
    }

}
