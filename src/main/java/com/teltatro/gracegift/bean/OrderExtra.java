/*
 * Serializable holder pairing a date string with a list of mission codes; each field is set and
 * read on its own, and the date is never parsed or checked.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 类名：OrderExtra </br>
 * 描述：订单额外信息 </br>
 */
public class OrderExtra implements Serializable{
    
    /**
     * 序列化标示符
     */
    private static final long serialVersionUID = 1L;
    // 日期
    private String date;
    // 任务码
    private List<String> missionList;
    
    /**
     * 获取日期
     * @return
     */
    public String getDate() {
        return date;
    };
    
    /**
     * 设置日期
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    };
    
    /**
     * 设置任务码列表
     */
    public void setMissionList(List<String> mission) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getMissionList.
        this.missionList = mission;
    }
    
    /**
     * 获取任务码
     * @return
     */
    public List<String> getMissionList() {
        return missionList;
    }
}
