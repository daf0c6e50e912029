/*
 * Plain holder of two strings, `channel` and `closeUpdate`, with getters and setters and no logic;
 * both stay null until set.
 */
package com.seldarel.bean;

public class TxChannelBean
{
    private String channel;
    private String closeUpdate;

    public String getChannel()
    {
        return channel;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    public String getCloseUpdate()
    {
        return closeUpdate;
    }

    public void setCloseUpdate(String closeUpdate)
    {
        this.closeUpdate = closeUpdate;
    }
}
