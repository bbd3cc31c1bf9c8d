/*
 * Makes a deep copy by writing the object into an in-memory stream with Java serialization and
 * reading it back, so every object in the graph must be serializable. Returns null for null input,
 * and also when writing or reading fails, after logging the error.
 */
package com.huawei.utils;

import com.huawei.common.LogSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectClone {

	public static final Object deepClone(Object obj){
		Object cloneObj = null;
		
		if(obj == null){
			return null;
		}
		
		//写入流
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			
			//读取流
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			try {
				cloneObj = ois.readObject();
			} catch (ClassNotFoundException e) {
				LogSDK.i("ObjectClone error.");
			}
		} catch (IOException e) {
			LogSDK.i("ObjectClone error.");
		}
		
		return cloneObj;
	}
}
