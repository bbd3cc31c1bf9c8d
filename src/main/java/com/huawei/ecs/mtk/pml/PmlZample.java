/*
 * A sample record for PML coding that fills every field from a single depth value and nests that
 * many child records, each built one level shallower. encode writes the fields under fixed keys,
 * and decode reads them back in the same order under the same keys, passing each field's current
 * value and, for collections and records, the element class. The same key order is used by dump.
 * equals compares field by field and throws an Error naming the first field that differs, so a
 * failed round-trip comparison shows which field broke.
 */
package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.util.Arrays;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

import java.util.ArrayList;
import java.util.Collection;

public class PmlZample implements PmlCodecInterface
{
	private boolean boolValue_;
	
	private char charValue_;
	
	private byte byteValue_;
	
	private short shortValue_;
	
	private int intValue_;
	
	private long longValue_;
	
	private float floatValue_;
	
	private double doubleValue_;
	
	private String stringValue_;
	
	private byte[] bytesValue_;
	
	private Collection<Integer> intsValue_;
	
	private Collection<PmlZample> children_;
	
	private PmlZample parent_;
	
	public PmlZample()
	{
		super();
	}

	public PmlZample(int deep)
	{
		this(deep, null);
	}

	/**
	 * Each scalar is an offset of deep. For deep=2: bool true, char 'C', byte 2, short 12, int 22,
	 * long 32, float 42.0, double 52.0. The byte cast wraps once deep passes 127.
	 */
	public PmlZample(int deep, PmlZample root)
	{
		boolValue_   = deep != 0;
		charValue_   = (char)('A'+deep);
		byteValue_   = (byte)(deep);
		shortValue_  = (short)(deep+10);
		intValue_    = (int)(deep+20);
		longValue_   = (long)(deep+30);
		floatValue_  = (float)(deep+40);
		doubleValue_ = (double)(deep+50);
		stringValue_ = "(HELLO!)'(:WORLD:)'\"^\"";
		
		final byte byteDivisor = byteValue_;
		bytesValue_ = new byte[33];
		for (int i=0; i<bytesValue_.length; ++i)
		{
			// The new array starts at zero, so += acts as plain assignment. The compound form
			// narrows the int sum back to byte. For deep=2 the 33 entries hold 2 through 34.
			bytesValue_[i] += byteDivisor + i;
		}
		
		// When deep is zero or negative, intsValue_ and children_ stay null. For deep=2, the
		// string gains the suffix twice, ints holds 100 and 101, and two depth-1 children are
		// made, giving 5 records in all. Children get no root, so their parent_ is null.
		if (deep > 0)
		{
			intsValue_ = new ArrayList();
			children_  = new ArrayList();
			for (int i=0; i<deep; ++i)
			{
				stringValue_ += "世界你好!";
				intsValue_.add(100+i);
				children_.add(new PmlZample(deep-1));
			}
		}

		parent_ = root;
	}

	/**
	 * The keys and their order must match encode. A key renamed on one side only will no longer
	 * pair with the other.
	 */
	public void decode(PmlInStream stream) throws CodecException
	{
		boolValue_   = stream.read("bool",   boolValue_);
		charValue_   = stream.read("char",   charValue_);
		byteValue_   = stream.read("byte",   byteValue_);
		shortValue_  = stream.read("short",  shortValue_);
		intValue_    = stream.read("int",    intValue_);
		longValue_   = stream.read("long",   longValue_);
		floatValue_  = stream.read("float",  floatValue_);
		doubleValue_ = stream.read("double", doubleValue_);
		stringValue_ = stream.read("string", stringValue_);
		bytesValue_  = stream.read("bytes",  bytesValue_);
		// The element class tells the stream what type to build for each entry of the collection
		// or each nested record.
		intsValue_   = stream.read("ints",   intsValue_, Integer.class);
		children_    = stream.read("children", children_, PmlZample.class);
		parent_      = stream.read("parent", parent_, PmlZample.class);
	}
	
	public void encode(PmlOutStream stream)
	{
		stream.write("bool",   Boolean.valueOf(boolValue_));
		stream.write("char",   Character.valueOf(charValue_));
		stream.write("byte",   Byte.valueOf(byteValue_));
		stream.write("short",  Short.valueOf(shortValue_));
		stream.write("int",    Integer.valueOf(intValue_));
		stream.write("long",   Long.valueOf(longValue_));
		stream.write("float",  Float.valueOf(floatValue_));
		stream.write("double", Double.valueOf(doubleValue_));
		stream.write("string", stringValue_);
		stream.write("bytes",  bytesValue_);
		stream.write("ints",   intsValue_);
		stream.write("children",   children_);
		stream.write("parent", parent_);
	}
	
	/**
	 * Writes the same keys as encode inside one enter/leave pair.
	 */
	public void dump(Dumper dumper)
	{
		dumper.enter(getClass().getName());
		dumper.write("bool",   boolValue_);
		dumper.write("char",   charValue_);
		dumper.write("byte",   byteValue_);
		dumper.write("short",  shortValue_);
		dumper.write("int",    intValue_);
		dumper.write("long",   longValue_);
		dumper.write("float",  floatValue_);
		dumper.write("double", doubleValue_);
		dumper.write("string", stringValue_);
		dumper.write("bytes",  bytesValue_);
		dumper.write("ints",   intsValue_);
		dumper.write("children",   children_);
		dumper.write("parent", parent_);
		dumper.leave();
	}
	
	/**
	 * Returns Object's hash, not a value derived from the fields.
	 */
	public int hashCode()
	{
		return super.hashCode();
	}
	
	/**
	 * Identity, null and type checks return normally. After them, any field that differs throws an
	 * Error carrying the field's name, so false is never returned for two PmlZample objects.
	 */
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (other == null)
		{
			return false;
		}
		if (!(other instanceof PmlZample))
		{
			return false;
		}

		PmlZample that = (PmlZample)other;
		if (this.boolValue_ != that.boolValue_)
		{
			throw new Error("boolValue");
		}
		
		if (this.charValue_ != that.charValue_)
		{
			throw new Error("charValue_");
		}

		if (this.byteValue_ != that.byteValue_)
		{
			throw new Error("byteValue_");
		}

		if (this.shortValue_ != that.shortValue_)
		{
			throw new Error("shortValue_");
		}

		if (this.intValue_ != that.intValue_)
		{
			throw new Error("intValue_");
		}

		if (this.longValue_ != that.longValue_)
		{
			throw new Error("longValue_");
		}

		if (this.floatValue_ != that.floatValue_)
		{
			throw new Error("floatValue_");
		}

		if (this.doubleValue_ != that.doubleValue_)
		{
			throw new Error("doubleValue_");
		}

		if (!Util.objectEquals(this.stringValue_, that.stringValue_))
		{
			throw new Error("stringValue_");
		}

		if (!Arrays.bytesEqual(this.bytesValue_, that.bytesValue_))
		{
			throw new Error("bytesValue_");
		}

		if (!Util.objectEquals(this.intsValue_, that.intsValue_))
		{
			throw new Error("intsValue_");
		}

		if ( !Util.objectEquals(this.children_, that.children_))
		{
			throw new Error("children_");
		}

		if ( !Util.objectEquals(this.parent_, that.parent_))
		{
			throw new Error("parent_");
		}

		return true;
	}
	
	/**
	 * Encodes into a new stream on every call, so repeated calls do not build on each other's
	 * output.
	 */
	public String toPml()
	{
		PmlOutStream output = new PmlOutStream();
		encode(output);
		return output.toPml();
	}
	
	public String toFormattedPml()
	{
		PmlOutStream output = new PmlOutStream();
		encode(output);
		return output.toFormattedPml();
	}
	
	public String toString()
	{
		return Dumper.print(this);
	}
}
