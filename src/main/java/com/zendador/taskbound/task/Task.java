/*
 * Immutable record of a task's id, name, description, tier and difficulty. Lombok's @Getter
 * generates the getters, and TaskDifficulty names the four difficulty levels.
 */
package com.zendador.taskbound.task;

import lombok.Getter;

@Getter
public class Task {

    private final int id;
    private final String name;
    private final String description;
    private final int tier;
    private final TaskDifficulty difficulty;

    public Task(int id, String name, String description, int tier, TaskDifficulty difficulty) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.tier = tier;
        this.difficulty = difficulty;
    }

    public enum TaskDifficulty {
        BASIC,
        CHAOS,
        MYTHIC,
        GODLIKE
    }
}
