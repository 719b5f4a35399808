/*
 * Launches an ARouter postcard through an ActivityResultLauncher, so the caller gets the started
 * Activity's result back. The route is completed first, then an explicit Intent is built from the
 * destination, extras, flags and any non-blank action. Routes whose type is not ACTIVITY launch
 * nothing.
 */
package com.quadevik.livenews.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.core.LogisticsCenter as RouteResolver

//全局函数文件
/**
 * @desc 手动路由，携带返回
 */
fun Postcard.navigation(context: Context?, launcher: ActivityResultLauncher<Intent>) {
    launchCatchInScope {
        //*补全路由信息
        RouteResolver.completion(this@navigation)
        //|需要当前的参数类型为Activity才执行下一步
        if (this@navigation.type == RouteType.ACTIVITY) {
            //拼接参数
            val intent = Intent(context, destination)
            //设置额外参数
            intent.putExtras(extras)
            //为Activity设置特殊标示
            if (flags != 0) intent.flags = flags
            //非Activity上下文需新建任务栈
            if (context !is android.app.Activity) {
                // An Activity started from a non-Activity context, such as the application
                // context, must be given a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            //去除空白的action
            val finalAction = (action ?: "").trim()
            //action不为空时设置
            if (finalAction.isNotBlank()) {
                // An action of "  VIEW " is set as "VIEW", while a null or whitespace-only action
                // leaves the intent with no action.
                intent.setAction(finalAction)
            }
            //--------------------------------跳转
            launcher.launch(intent)
        }
    }
}
