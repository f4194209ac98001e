package common

/** Whether the rewarded video being shown has earned its reward. */
class RewardWaiter {
    var rewarded = false
}
