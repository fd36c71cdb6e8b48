/*
 * Integer tag constants for EventBusBean, one per kind of event.
 */
package com.galtano.manufacture.entity.event;

public interface EventTagConfig {
    int TAG_REFRESH_USER_STATUS = 99999;//刷新用户状态
    int TAG_TEST_SUCCESS = 10000;//测试完成
}
