/*
 * Shows group members in a grid, with extra control items that depend on displayMode. In CREATE
 * and EDIT modes addModeControlData puts an "添加" placeholder into the shared data list, and CREATE
 * mode also adds the current user as creator. convert tells the placeholder apart by its id. Its
 * click calls elementAction.onAddElement, and a member's delete tag removes that member from data.
 * obtainRealElement hands back a copy of the list without the placeholder.
 */
package com.huawei.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.UserBean
import com.huawei.common.ConfigApp
import com.huawei.group.GroupDisplayElementModeMode
import com.icbc.esx.R

/**
 * Describe：群组成员展示适配器
 */
class GroupElementAdapter(
    val displayMode : GroupDisplayElementModeMode,data :MutableList<UserBean>
): BaseQuickAdapter<UserBean,BaseViewHolder>(R.layout.activity_display_element_item,data) {

    companion object{
        /**
         * Any row whose id equals this value is drawn as the add button and is removed by
         * obtainRealElement.
         */
        const val ADD_ID_TAG = -16     //手动添加的群组成员的到的id
    }

    init {
        // This runs while the object is built, so the control items go after the members already
        // in the list that was passed in.
        addModeControlData()               //在添加模式和编辑模式下默认添加“添加”按钮项
        notifyDataSetChanged()
    }

    /**
     * Stays null until addElementChangeAction is called, so clicks before that change the list but
     * report nothing.
     */
    private var elementAction : OnElementChangeAction? = null

    override fun convert(helper: BaseViewHolder, item: UserBean?) {
        val ivElementIcon = helper.getView<ImageView>(R.id.ivElementIcon)
        val ivElementTag = helper.getView<ImageView>(R.id.ivElementTag)
        val tvName = helper.getView<TextView>(R.id.tvName)          //群组成员名字
        if(item != null){
            tvName.text = item.userName
            // The id is checked first because createDefaultUser gives the placeholder create = 1,
            // which would otherwise draw it as the creator.
            if(item.id == ADD_ID_TAG){
                displayAddItemStyle(ivElementIcon,ivElementTag)
            }else{
                disPlayRealElementStyle(ivElementIcon,ivElementTag,item)
            }
        }
    }

    private fun displayAddItemStyle(ivElementIcon :ImageView,ivElementTag : ImageView, ){
        ivElementTag.visibility = View.GONE
        ivElementIcon.setImageResource(R.drawable.icon_group_element_add)
        ivElementIcon.setOnClickListener {
            elementAction?.onAddElement()
        }
    }

    private fun disPlayRealElementStyle(ivElementIcon :ImageView,ivElementTag : ImageView,item : UserBean){
        ivElementIcon.setImageResource(R.drawable.icon_group_element_default)
        // Views are recycled, so this clears any add listener left from a row that last showed the
        // placeholder.
        ivElementIcon.setOnClickListener(null)

        // A member counts as creator only when create is exactly 1.
        val itemIsCreator = item.create == 1
        // In CREATE and EDIT, the creator gets a badge that cannot be clicked, and every other
        // member gets a delete tag.
        if(displayMode == GroupDisplayElementModeMode.CREATE || displayMode == GroupDisplayElementModeMode.EDIT){
            ivElementTag.visibility = View.VISIBLE
            if(itemIsCreator){
                ivElementTag.setImageResource(R.drawable.icon_group_element_creator)
                ivElementTag.setOnClickListener(null)
            }else{
                ivElementTag.setImageResource(R.drawable.icon_group_element_delet)
                ivElementTag.setOnClickListener {
                    // The member is removed from the adapter's own list and the whole grid is
                    // redrawn before the callback runs, so the callback already sees the shorter
                    // list.
                    data.remove(item)
                    notifyDataSetChanged()
                    elementAction?.onDeleteElement()
                }
            }
        } else{
            if(itemIsCreator){
                ivElementTag.visibility = View.VISIBLE
                ivElementTag.setImageResource(R.drawable.icon_group_element_creator)
            }else{
                ivElementTag.visibility = View.GONE
            }
            // In other modes the tag only marks the creator and never reacts to clicks.
            ivElementTag.setOnClickListener(null)
        }
    }

    /**
     * 获取真实成员信息
     */
    fun obtainRealElement() : MutableList<UserBean>{
        val elementList = mutableListOf<UserBean>()
        elementList.addAll(data)
        if(displayMode == GroupDisplayElementModeMode.CREATE || displayMode == GroupDisplayElementModeMode.EDIT){
            // Only the placeholder is dropped. In CREATE mode the creator row added by
            // addModeControlData stays in the result.
            elementList.removeIf { it.id == ADD_ID_TAG }
        }
        return elementList
    }

    override fun replaceData(data: MutableCollection<out UserBean>) {
        getData().clear()
        // Control items are added before the new members, e.g. replaceData([A, B]) in EDIT mode
        // gives [添加, A, B].
        addModeControlData()
        getData().addAll(data)
        notifyDataSetChanged()
    }

    private fun addModeControlData(){
        if(displayMode == GroupDisplayElementModeMode.CREATE || displayMode == GroupDisplayElementModeMode.EDIT){
            data.add(createDefaultUser(id = ADD_ID_TAG,name = "添加"))
            if(displayMode == GroupDisplayElementModeMode.CREATE){
                data.add(createDefaultUser(userLoginId = ConfigApp.getInstance().certification,
                    name = ConfigApp.getInstance().displayName, deptCode = ConfigApp.getInstance().deptCode , sipNum = ConfigApp.getInstance().sipNum,create = 1))
            }
        }
    }

    fun addElementChangeAction(elementAction :OnElementChangeAction){
        this.elementAction = elementAction
    }

    /**
     * Every UserBean field not passed in here is filled with an empty string or false.
     */
    private fun createDefaultUser(id : Int = -1,userLoginId: String = "",name : String = "",deptCode : String = "-1",sipNum : String = "",create : Int = 1) : UserBean{
        return UserBean(id,userLoginId,name,deptCode,"","",false,sipNum,"","","","","","","","","",create)
    }

    interface OnElementChangeAction{
        fun onAddElement()
        fun onDeleteElement()
    }
}
