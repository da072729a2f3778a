/*
 * Fetches a discovery XML document over HTTP from a host on port 80, parses it with this SAX
 * handler into one XmlDiscoveryInfo, then downloads icon images for the parsed actions. While
 * parsing, each entity start tag pushes the current values map onto a stack and opens a fresh map,
 * and child element text gathered by characters is stored in that map under the element name. At
 * the entity's end tag, those values are copied into the object built at its start, the object is
 * attached to discoveryInfo, and the enclosing map is popped back. The online flag travels with
 * these maps, and readDiscoveryXml makes a new handler for each document, since all parse state
 * sits in instance fields.
 */
package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.ProductInfo;
import com.valtarex.avworks.services.Products;
import com.valtarex.avworks.services.ProductsDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.StringUtilities;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class DiscoveryXmlHandler
  extends DefaultHandler
{
  static ResourceManager resourceManager = ResourceManager.getManager(DiscoveryXmlHandler.unscramble(""));

  /**
   * Replaced at every startElement, so at an end tag it holds only the text seen since the most
   * recent start tag, which for a leaf element is its content.
   */
  private StringBuffer textBuffer;

  /**
   * Holds the values maps of the enclosing entities. Each entity start pushes one and each entity
   * end pops one, even when startElement returns early for a skipped offline entry, so the two
   * stay balanced.
   */
  private Stack mapStack = new Stack();
  /**
   * Map for the innermost open entity: child element name to text, plus an online Boolean and a
   * saved enclosing adapter under the XmlAdapterInfo.class key where an adapter entity put them.
   */
  private Map values = new HashMap();

  /**
   * When false, adapters, appliances and devices under an offline adapter are left out, as are
   * devices that report themselves offline.
   */
  private boolean includeOffline = true;
  /**
   * Online state of the current adapter scope. It is set at adapter start and re-read from the
   * enclosing map after each entity ends.
   */
  private boolean online = true;
  /**
   * Language preferred for localized properties; compared case-insensitively in endElement, so it
   * must not be null.
   */
  private String filterName = DiscoveryXmlHandler.unscramble("");
  public XmlDiscoveryInfo discoveryInfo;
  public ApplianceInfo appliance;
  public XmlAdapterInfo adapterInfo;
  public XmlDeviceInfo deviceInfo;
  public XmlActionInfo actionInfo;
  /**
   * Element names that open a new values scope; each branch in startElement and endElement matches
   * one of them.
   */
  public static final List entityTags = 
  Arrays.asList(
  new String[] { DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble("") });

  public static final List attributeNames = Arrays.asList(new String[] { DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble("") });

  /**
   * Element names whose text is chosen by a language attribute, filtered in endElement.
   */
  public static final List localizedTags = 
  Arrays.asList(
  new String[] { DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble("") });

  public static final List statusTags = 
  Arrays.asList(
  new String[] { DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble("") });

  /**
   * Language of the most recent localized property, set in startElement.
   */
  protected String currentElement = DiscoveryXmlHandler.unscramble("");

  public DiscoveryXmlHandler()
  {
    this(true, DiscoveryXmlHandler.unscramble(""));
  }

  /**
   * Both values are kept for the whole parse; readDiscoveryXml supplies them from its argument and
   * a system property.
   */
  public DiscoveryXmlHandler(boolean includeOffline, String filterName)
  {
    this.includeOffline = includeOffline;
    this.filterName = filterName;
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    // Clearing here means text of a parent element before a child start is dropped, which is fine
    // because only leaf text is stored.
    this.textBuffer = new StringBuffer();

    if (isEntity(qName)) {
      this.mapStack.push(this.values);
      this.values = new HashMap();

      if (DiscoveryXmlHandler.unscramble("").equals(qName))
      {
        // Root entity: its ID attribute creates discoveryInfo, which later branches need, so the
        // root must open before them. The supported-actions attribute is optional.
        this.discoveryInfo = new XmlDiscoveryInfo(attributes.getValue(DiscoveryXmlHandler.unscramble("")), true);
        String supportedActions = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        if (supportedActions != null) {
          this.discoveryInfo.setSupportedActions(supportedActions);
        }

      }
      else if (DiscoveryXmlHandler.unscramble("").equals(qName))
      {
        // A missing attribute counts as online. The flag is stored as a Boolean in the adapter's
        // own new map.
        this.online = getBooleanAttribute(attributes, DiscoveryXmlHandler.unscramble(""), true);

        this.values.put(DiscoveryXmlHandler.unscramble(""), this.online);

        // Returning after the push keeps the stack balanced; endElement applies the same test and
        // skips this adapter.
        if ((!this.online) && (!this.includeOffline)) return;

        this.values.put(XmlAdapterInfo.class, this.adapterInfo); // the enclosing adapter, back in place at this one's end
        // An adapter inside an appliance takes the appliance ID, and otherwise the root discovery
        // ID.
        this.adapterInfo = new XmlAdapterInfo(this.appliance != null ? this.appliance.getID() : this.discoveryInfo.getID());
        this.adapterInfo.setOnline(this.online);

      }
      else if (DiscoveryXmlHandler.unscramble("").equals(qName))
      {
        // Appliances under a skipped offline adapter are not created. The flag read next is not
        // used further in this method.
        if ((!this.online) && (!this.includeOffline)) return;
        boolean readonly = getBooleanAttribute(attributes, DiscoveryXmlHandler.unscramble(""), true);

        this.appliance = new XmlDiscoveryInfo(attributes.getValue(DiscoveryXmlHandler.unscramble("")), false);
      }
      else if (DiscoveryXmlHandler.unscramble("").equals(qName))
      {
        // A device's own online flag defaults to true; endElement combines it with the adapter's
        // flag.
        if ((!this.online) && (!this.includeOffline)) return;
        boolean deviceOnline = getBooleanAttribute(attributes, DiscoveryXmlHandler.unscramble(""), true);

        this.deviceInfo = new XmlDeviceInfo(attributes.getValue(DiscoveryXmlHandler.unscramble("")));
        this.deviceInfo.setOnline(deviceOnline);

        String supportedActions = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        if (supportedActions != null) {
          this.deviceInfo.setSupportedActions(supportedActions);
        }

      }
      else if (DiscoveryXmlHandler.unscramble("").equals(qName))
      {
        String tag = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        String unitType = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        String url = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        String iconLocation = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        boolean primaryAction = getBooleanAttribute(attributes, DiscoveryXmlHandler.unscramble(""), false);

        boolean menuItem = getBooleanAttribute(attributes, DiscoveryXmlHandler.unscramble(""), false);
        boolean showAsTaskButton = getBooleanAttribute(attributes, DiscoveryXmlHandler.unscramble(""), false);

        int actionID = 0;
        try {
          // Integer.parseInt throws on a missing or non-numeric attribute, and the catch leaves
          // actionID at 0. For example, "12" gives 12 and "abc" or no attribute gives 0.
          actionID = Integer.parseInt(attributes.getValue(DiscoveryXmlHandler.unscramble(""))); } catch (Exception e) {
        }
        this.actionInfo = new XmlActionInfo(actionID, tag, DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), unitType, iconLocation, url, primaryAction, menuItem, showAsTaskButton);
      }
      else if (DiscoveryXmlHandler.unscramble("").equals(qName))
      {
        String key = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        String value = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
        // Needs an open action, since actionInfo is dereferenced. The argument entity has already
        // pushed its own map, so peek returns the enclosing action's map, which also gets the
        // pair.
        this.actionInfo.getArguments().put(key, value);

        ((HashMap)this.mapStack.peek()).put(key, value);
      }
    }
    else if (isLocalizedProperty(qName)) {
      // A localized property without a language attribute is treated as the default language.
      this.currentElement = attributes.getValue(DiscoveryXmlHandler.unscramble(""));
      if (this.currentElement == null) {
        this.currentElement = DiscoveryXmlHandler.unscramble("");
      }
    }
  }

  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    if (isEntity(qName)) {
      try {
        if (DiscoveryXmlHandler.unscramble("").equals(qName))
        {
          // Root end: fills discoveryInfo from its collected child texts and resolves a product ID
          // from the type and vendor texts through getProductByType.
          this.discoveryInfo.setName(getString(this.values, DiscoveryXmlHandler.unscramble("")));
          this.discoveryInfo.setType(getString(this.values, DiscoveryXmlHandler.unscramble("")));
          this.discoveryInfo.setAddress(getString(this.values, DiscoveryXmlHandler.unscramble("")));
          this.discoveryInfo.setVendor(getString(this.values, DiscoveryXmlHandler.unscramble("")));
          this.discoveryInfo.setProductID(getProductByType(getString(this.values, DiscoveryXmlHandler.unscramble("")), this.discoveryInfo.getVendor()));

          this.discoveryInfo.setMacAddr(getString(this.values, DiscoveryXmlHandler.unscramble("")));
          this.discoveryInfo.setSubnetMask(getString(this.values, DiscoveryXmlHandler.unscramble("")));
          this.discoveryInfo.setGateway(getString(this.values, DiscoveryXmlHandler.unscramble("")));
        }
        else if (DiscoveryXmlHandler.unscramble("").equals(qName))
        {
          // Same skip test as at start, so a skipped adapter is neither filled nor added.
          if ((this.online) || (this.includeOffline))
          {
            this.adapterInfo.setName(getString(this.values, DiscoveryXmlHandler.unscramble("")));
            this.adapterInfo.setType(getString(this.values, DiscoveryXmlHandler.unscramble("")));
            this.adapterInfo.setPortNum(getInteger(this.values, DiscoveryXmlHandler.unscramble("")));
            this.discoveryInfo.addresses.add(this.adapterInfo);

            // Restores the adapter that enclosed this one, or null when there was none.
            this.adapterInfo = (XmlAdapterInfo)this.values.get(XmlAdapterInfo.class);
          }
        }
        else if (DiscoveryXmlHandler.unscramble("").equals(qName))
        {
          if ((this.online) || (this.includeOffline))
          {
            // Appliance end: marks the currently open adapter with connection type 2 pointing at
            // the appliance. This requires an open adapter. Clearing appliance afterwards makes
            // later adapters use the root ID and later devices connect directly.
            this.appliance.setName(getString(this.values, DiscoveryXmlHandler.unscramble("")));
            this.appliance.setType(getString(this.values, DiscoveryXmlHandler.unscramble("")));
            this.adapterInfo.setConnType(2);
            this.adapterInfo.setConnID(this.appliance.getID());

            this.discoveryInfo.aliases.add(this.appliance);

            this.appliance = null;
          }
        }
        else if (DiscoveryXmlHandler.unscramble("").equals(qName))
        {
          // A device is kept when both its adapter scope and the device itself are online, or when
          // offline entries are included. When the adapter scope is offline and excluded,
          // short-circuiting avoids touching deviceInfo, which was never created.
          if (((this.online) && (this.deviceInfo.isOnline())) || (this.includeOffline))
          {
            this.deviceInfo.setName(getString(this.values, DiscoveryXmlHandler.unscramble("")));
            this.deviceInfo.setConnectionType(getString(this.values, DiscoveryXmlHandler.unscramble("")));
            if (this.appliance != null)
            {
              // getInteger returns -1 when a property is absent, so a second property is tried as
              // the channel.
              int channel = getInteger(this.values, DiscoveryXmlHandler.unscramble(""));

              if (channel == -1) channel = getInteger(this.values, DiscoveryXmlHandler.unscramble(""));
              // A device inside an appliance gets its own always-online virtual adapter keyed by
              // appliance ID, channel and device ID. A device outside one marks the open adapter
              // with connection type 1 instead.
              XmlAdapterInfo virtualAdapter = new XmlAdapterInfo(this.appliance.getID(), channel, this.deviceInfo.getID());
              virtualAdapter.setOnline(true);
              virtualAdapter.setName(DatabaseHelper.formatChannelName(channel));
              this.discoveryInfo.addresses.add(virtualAdapter);
            } else {
              this.adapterInfo.setConnType(1);
              this.adapterInfo.setConnID(this.deviceInfo.getID());
            }

            this.discoveryInfo.modelNames.add(this.deviceInfo);

            this.deviceInfo = null;
          }
        }
        else if (DiscoveryXmlHandler.unscramble("").equals(qName))
        {
          String text = getString(this.values, DiscoveryXmlHandler.unscramble(""));
          String tooltip = getString(this.values, DiscoveryXmlHandler.unscramble(""));
          // Stores a new XmlActionInfo built from the text, the tooltip and the parsed action's
          // string form, not the parsed action itself; readDiscoveryXml later iterates these
          // entries.
          this.discoveryInfo.tags.add(new XmlActionInfo(text, tooltip, this.actionInfo.toString()));

          this.actionInfo = null;
        }

        // After popping, online is replaced only if the enclosing map holds a Boolean under that
        // key; otherwise the current value carries on. For example, after an adapter with online
        // false closes under the root map, online stays false until the next adapter sets it.
        this.values = ((Map)this.mapStack.pop());
        this.online = getBoolean(this.values, DiscoveryXmlHandler.unscramble(""), this.online);
      }
      catch (ExceptionRequestFailed e)
      {
        // Wrapping lets the failure pass through the SAX parser; readDiscoveryXml catches the
        // SAXException and wraps it again.
        throw new SAXException(e.getMessage(), e);
      }
    } else {
      if (isLocalizedProperty(qName)) {
        // Keep a value in the default language unless one is present; a value in the filter language always wins.
        if (((this.values.containsKey(qName)) || (!this.currentElement.equalsIgnoreCase(DiscoveryXmlHandler.unscramble("")))) && (!this.filterName.equalsIgnoreCase(this.currentElement)))
        {
          return;
        }
      }
      // Plain properties overwrite any earlier element of the same name in the same entity. Entity
      // tags never reach here, so entity text is not stored.
      this.values.put(qName, this.textBuffer.toString());
    }
  }

  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    // The parser may split one text node into several calls, so chunks are appended rather than
    // replacing the buffer.
    this.textBuffer.append(new String(ch, start, length));
  }

  public void error(SAXParseException ex) throws SAXException
  {
    // Logs the position and identifiers, then defers to DefaultHandler.error, which does nothing,
    // so recoverable errors do not stop the parse.
    Trace.logError(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getLineNumber())
      .append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getColumnNumber())
      .append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getPublicId())
      .append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getSystemId())
      .append(DiscoveryXmlHandler.unscramble("")).toString(), ex);

    super.error(ex);
  }

  public void fatalError(SAXParseException ex) throws SAXException
  {
    // DefaultHandler.fatalError throws the exception, so after logging the parse ends and
    // readDiscoveryXml reports failure.
    Trace.logError(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getLineNumber())
      .append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getColumnNumber())
      .append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getPublicId())
      .append(DiscoveryXmlHandler.unscramble(""))
      .append(ex.getSystemId())
      .append(DiscoveryXmlHandler.unscramble("")).toString(), ex);

    super.fatalError(ex);
  }

  private boolean isEntity(String name) {
    return entityTags.contains(name);
  }

  private boolean isLocalizedProperty(String name) {
    return localizedTags.contains(name);
  }

  /**
   * Tries three lookups in order. First, products listed for the hex-encoded type, returning the
   * first whose vendor matches ignoring case. Second, a query keyed by the hash of the lowercased
   * vendor followed by the type, returning the first result. Last, the aggregate product for the
   * vendor. Any exception in the first two, including an empty result, is logged and the next step
   * runs.
   */
  private int getProductByType(String type, String vendorStr)
  {
    try {
      ProductInfo[] products = ProductsDb.getProductList(new StringBuffer().append(DiscoveryXmlHandler.unscramble("")).append(StringUtilities.toTwoByteAsciiHex(type)).toString());
      for (int i = 0; i < products.length; i++) {
        if (products[i].getVendor().equalsIgnoreCase(vendorStr))
        {
          Trace.logInfo(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble(""))
            .append(products[i].getID())
            .append(DiscoveryXmlHandler.unscramble("")).toString());
          return products[i].getID();
        }
      }
    } catch (Exception e) {
      Trace.logInfo(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble("")).append(type)
        .append(DiscoveryXmlHandler.unscramble("")).append(e.getMessage())
        .toString());
    }

    // For example, vendor "Abc" and type "T1" hash the string "abcT1". A null vendor adds nothing,
    // and a null type is appended as "null".
    int vendor = new StringBuffer().append(vendorStr != null ? vendorStr.toLowerCase() : "").append(type).toString().hashCode();

    String vendorIDQuery = new StringBuffer().append(DiscoveryXmlHandler.unscramble("")).append(Integer.toString(vendor)).toString();
    try
    {
      ProductInfo[] products = ProductsDb.getProductList(vendorIDQuery);
      Trace.logInfo(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble("")).append(Integer.toString(vendor))
        .append(DiscoveryXmlHandler.unscramble("")).toString());

      // An empty product array throws here and is caught below, which falls through to the vendor
      // aggregate.
      return products[0].getID();
    } catch (Exception e) {
      Trace.logInfo(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble(""))
        .append(Integer.toString(vendor))
        .append(DiscoveryXmlHandler.unscramble("")).append(e.getMessage())
        .toString());
    }
    return Products.getAggProductByVendor(vendorStr);
  }

  private String dumpMap(Map values)
  {
    // Joins every entry as key, separator and value.
    StringBuffer sb = new StringBuffer("");
    for (Iterator it = values.keySet().iterator(); it.hasNext(); ) {
      String key = it.next().toString();
      sb.append(key).append(DiscoveryXmlHandler.unscramble(""))
        .append(values.get(key));

      if (it.hasNext())
      {
        sb.append("");
      }
    }
    sb.append("");
    return sb.toString();
  }

  /**
   * Returns null for a missing key, so setters in endElement receive null for absent properties.
   */
  private String getString(Map values, Object key) {
    Object obj = values.get(key);
    return obj != null ? obj.toString() : null;
  }

  /**
   * Returns -1 for a missing key; callers treat -1 as absent. Text that is not a number throws
   * NumberFormatException, which endElement's catch does not handle.
   */
  private int getInteger(Map values, Object key)
  {
    Object obj = values.get(key);
    if (obj == null) {
      return -1;
    }
    if (obj instanceof Integer) {
      return (Integer)obj;
    }
    return Integer.parseInt(obj.toString());
  }

  /**
   * Only a Boolean value counts; any other type, including the text "true", yields the default.
   */
  private boolean getBoolean(Map props, Object propName, boolean defaultVal)
  {
    Object value = props.get(propName);

    return value instanceof Boolean ? ((Boolean)value).booleanValue() : defaultVal;
  }

  /**
   * A missing attribute yields the default. A present value is true only if it matches one of two
   * accepted spellings ignoring case, and any other value is false even when the default is true.
   */
  private boolean getBooleanAttribute(Attributes attrs, String attrName, boolean defaultVal)
  {
    String attrVal = attrs.getValue(attrName);
    if (attrVal == null)
    {
      return defaultVal;
    }

    return attrVal.equalsIgnoreCase(DiscoveryXmlHandler.unscramble("")) || attrVal.equalsIgnoreCase(DiscoveryXmlHandler.unscramble(""));
  }

  /**
   * Includes offline adapters and devices.
   */
  public static XmlDiscoveryInfo readDiscoveryXml(String address)
    throws ExceptionRequestFailed
  {
    return readDiscoveryXml(address, true);
  }

  public static XmlDiscoveryInfo readDiscoveryXml(String address, boolean includeOffline) throws ExceptionRequestFailed
  {
    BufferedInputStream in = null;
    InputStream in_ = null;
    HttpURLConnection iconConnection = null;

    try
    {
      // Requests a fixed path on the given host at port 80.
      URL url = new URL(DiscoveryXmlHandler.unscramble(""), address, 80, DiscoveryXmlHandler.unscramble(""));
      URLConnection httpConnection = url.openConnection();
      httpConnection.setRequestProperty(DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""));
      httpConnection.setRequestProperty(DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""));

      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(false);
      // These features stop the parser from fetching external entities and DTDs, so it reads only
      // the response stream. An unsupported feature fails the call through the exception handlers
      // below.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

      // The system property chooses the preferred language for localized properties, with a
      // built-in default.
      String filterSystemProp = System.getProperty(DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""));
      DiscoveryXmlHandler handler = new DiscoveryXmlHandler(includeOffline, filterSystemProp);
      in_ = httpConnection.getInputStream();
      factory.newSAXParser().parse(in_, handler);
      // Closed before the icon loop because in_ is reused for icon streams; the finally block
      // closes whichever stream is last.
      in_.close();

      Trace.logInfo(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble("")).append(url).append("\n").append(handler.discoveryInfo)
        .toString());

      Iterator actionItor = handler.discoveryInfo.tags.iterator();
      while (actionItor.hasNext()) {
        XmlActionInfo action = (XmlActionInfo)actionItor.next();

        // Only actions with a non-empty icon location that differs from one excluded value are
        // fetched.
        if ((action.getIconLocation() != null)
          && (action.getIconLocation().length() > 0)
          && (!action.getIconLocation().equalsIgnoreCase(DiscoveryXmlHandler.unscramble(""))))
        {
          URL iconURL;
          if (action.getIconLocation().startsWith("")) {
            // Both branches request the icon from the same host on port 80, differing only in how
            // the path is formed.
            iconURL = new URL(DiscoveryXmlHandler.unscramble(""), address, 80, action.getIconLocation());
          } else {
            iconURL = new URL(DiscoveryXmlHandler.unscramble(""), address, 80, new StringBuffer().append("").append(action.getIconLocation()).toString());
          }
          iconConnection = (HttpURLConnection)iconURL.openConnection();
          iconConnection.connect();

          // The length may be -1 when unknown; only icons whose content type matches one of three
          // accepted values are downloaded.
          int msgLength = iconConnection.getContentLength();
          String ct = iconConnection.getContentType();

          if ((ct != null) && ((ct.equalsIgnoreCase(DiscoveryXmlHandler.unscramble("")))
            || (ct.equalsIgnoreCase(DiscoveryXmlHandler.unscramble("")))
            || (ct.equalsIgnoreCase(DiscoveryXmlHandler.unscramble("")))))
          {
            // The body is read through a separate stream opened from iconURL, while the length
            // taken from iconConnection bounds the reads.
            in_ = iconURL.openStream();
            in = new BufferedInputStream(in_);

            ByteArrayOutputStream iconBytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[512];
            int bytesRead = 0;
            int totalBytesRead = 0;
            // Read in chunks of at most 512 bytes until the stream ends or no more bytes arrive.
            while (bytesRead >= 0) {
              if (bytesRead > 0) {
                iconBytes.write(chunk, 0, bytesRead);
                totalBytesRead += bytesRead;
              }

              if ((msgLength < 0) || (msgLength - totalBytesRead > 512))
                bytesRead = in.read(chunk, 0, 512);
              else {
                bytesRead = in.read(chunk, 0, msgLength - totalBytesRead);
              }

              if (bytesRead == 0)
                bytesRead = -1;
            }
            // Closing the buffered stream also closes in_ beneath it.
            action.saveImage(iconBytes.toByteArray());
            in.close();
          }

          // Each icon connection is closed whether or not its body was read; only the last one is
          // left for the finally block.
          iconConnection.disconnect();

        }
      }

      return handler.discoveryInfo;
    } catch (ParserConfigurationException e) {
      // Every failure is logged with the address and rethrown as ExceptionRequestFailed. The
      // SAXException case also covers ExceptionRequestFailed wrapped in endElement.
      Trace.logError(DiscoveryXmlHandler.unscramble(""), DiscoveryXmlHandler.unscramble(""), e);
      throw new ExceptionRequestFailed(e);
    } catch (MalformedURLException e) {
      Trace.logError(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble(""))
        .append(address)
        .append(DiscoveryXmlHandler.unscramble("")).toString(), e);
      throw new ExceptionRequestFailed(e);
    } catch (SAXException e) {
      Trace.logError(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble(""))
        .append(address)
        .append(DiscoveryXmlHandler.unscramble("")).toString(), e);
      throw new ExceptionRequestFailed(e);
    } catch (IOException e) {
      Trace.logError(DiscoveryXmlHandler.unscramble(""), new StringBuffer().append(DiscoveryXmlHandler.unscramble(""))
        .append(address)
        .append(DiscoveryXmlHandler.unscramble("")).toString(), e);
      throw new ExceptionRequestFailed(e);
    } finally {
      try {
        // Errors while closing are ignored so they do not replace the result or the original
        // exception.
        if (in_ != null) in_.close();
      } catch (IOException e) {
      }
      if (iconConnection != null) iconConnection.disconnect();
    }
  }

  // Decodes the XOR-obfuscated string constants.
  private static String unscramble(String paramString)
  {
    // Each character is XORed with a key that cycles every five positions, so the length is
    // unchanged and applying the method twice returns the input. An empty input gives an empty
    // result.
    char[] chars = paramString.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      chars[index] = ((char)(chars[index] ^ (index % 5 == 0 ? 22 : index % 5 == 1 ? 97 : index % 5 == 2 ? 20 : index % 5 == 3 ? 36 : 100)));
    }
    return new String(chars);
  }
}
