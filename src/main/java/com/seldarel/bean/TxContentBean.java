/*
 * Holds one selectable display item: an int image value, a name, a type, a count and a selection
 * flag. The overloaded constructors set different subsets, leaving the rest at 0, null or false,
 * and every field has a setter.
 */
package com.seldarel.bean;

public class TxContentBean
{
    private int imageBg;
    private String name;
    private String type;
    private int num;

    /**
     * Stays false unless the four-arg constructor or `setSelect` sets it.
     */
    private boolean select = false;

    public TxContentBean()
    {

    }

    public TxContentBean(int imageBg, String name)
    {
        this.imageBg = imageBg;
        this.name = name;
    }

    public TxContentBean(String name, String type)
    {
        this.name = name;
        this.type = type;
    }

    public TxContentBean(int imageBg, String name, String type)
    {
        this.imageBg = imageBg;
        this.name = name;
        this.type = type;
    }

    public TxContentBean(int imageBg, String name, String type, boolean select)
    {
        this.imageBg = imageBg;
        this.name = name;
        this.type = type;
        this.select = select;
    }

    /**
     * Sets only name and count; it is told apart from the (int, String) constructor by argument
     * order, so swapping the arguments calls the other constructor.
     */
    public TxContentBean(String name, int num)
    {
        this.name = name;
        this.num = num;
    }

    public boolean isSelect()
    {
        return select;
    }

    public void setSelect(boolean select)
    {
        this.select = select;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getImageBg()
    {
        return imageBg;
    }

    public void setImageBg(int imageBg)
    {
        this.imageBg = imageBg;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
