package com.zendador.taskbound.power;

/**
 * Power Types
 */
public enum PowerType {
    /** Active power activated manually by player */
    ACTIVE,
    
    /** Passive power always active while equipped */
    PASSIVE,
    
    /** Triggered by specific event */
    TRIGGERED,
    
    /** Toggle on/off */
    TOGGLABLE,
    
    /** Milestone bonus power */
    MILESTONE
}
