/*
 * Operation and direction are fixed at construction and have no setters, while the duration can be
 * changed afterwards.
 */
package com.lorvelia.smarthome.net.entity.camera.lc;

/**
 * One pan/tilt/zoom command for a channel: an operation, a direction and how long it lasts.
 */
public class ChannelPTZInfo {

    public enum Operation {
        Move, Locate, Stop
    }

    public enum Direction {
        Left, Right, Up, Down, ZoomIn, ZoomOut
    }

    public enum Duration {
        Forever, Long, Generral, Short
    }

    private Operation operation;
    private Direction direction;
    /**
     * Generral is the default duration and stays in place unless setDuration is called.
     */
    private Duration duration = Duration.Generral;

    public ChannelPTZInfo(Operation operation, Direction direction) {
        this.operation = operation;
        this.direction = direction;
    }

    public Operation getOperation() {
        return operation;
    }

    public Direction getDirection() {
        return direction;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }
}
