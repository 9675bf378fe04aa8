package syrodor.vlab;

import syrodor.international.Messages;
import syrodor.log.ConsoleTracer;
import syrodor.log.FileTracer;
import syrodor.log.TraceSession;
import syrodor.log.Tracer;
import syrodor.log.TracerConfig;
import syrodor.storage.text.TextLoader;
import syrodor.unknown.UnknownManager;
import homework.RepositoryPanel;
import syrodor.widgets.IconLoader;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.applet.Applet;
import java.net.URL;

import javax.swing.JApplet;

/**
 * Allows Virtual Lab to be launched as an application.
 *<br>
 * Specify language code on command-line with '-l AR' or '-l EN'.
 */
public class AppLauncher
{
    /** Applet running the assignment. */
    private Applet applet = null;
    
    /** Command-line arguments. */
    private String[] arguments = null;
    
    /** Whether a properties file was given. If so, we may not want a help link. */
    private boolean propertiesGiven = false;
    
    /** Whether chat should be enabled. */
    private boolean chatEnabled = false;
    
    /** File containing properties. */
    private String propertiesFile = null;
    
    /** Index to local problems. */
    private String localProblemFile = null;
    
    /** Name of local problems. */
    private String localProblemTitle = null;
    
    
    
    /**
     * Create an AppLauncher instance for standalone application running without command-line arguments.
     */
    public AppLauncher()
    {
    }
    
    
    
    /**
     * Create a AppLauncher instance for standalone application running with command-line arguments.
     * @param setArguments command-line arguments.
     */
    public AppLauncher(String setArguments[])
    {
        // save arguments, in case we need them
        arguments = setArguments;

        // configure
        configure();
    }
    
    
    
    /**
     * Create an AppLauncher instance for running within an applet.
     * @param setApplet applet instance containing the assignment.
     */
    public AppLauncher(JApplet setApplet)
    {
        // save the applet
        applet = setApplet;

        // inject the base url of the applet, so that launcher can load data files
        URL base = applet.getCodeBase();
        // The code base must reach the tracer and both loaders before configure() runs, because
        // configure() may read a localized properties file through TextLoader.
        TracerConfig.setEndpoint(base);
        TextLoader.setBaseUrl(base);
        IconLoader.setBaseUrl(base);

        // configure
        configure();
    }
    
    
    
    /**
     * Create a main window for the given assignment to confirm to the target mode (applet/application).
     * @param progressPanel top panel to forward into the background assignment.
     * @param workspace workspace panel to forward into the background assignment.
     * @return window instance.
     */
    public final VirtualLab createWindow( final ProgressPanel progressPanel, final Workspace workspace, String launchAssignment, boolean launchFrame )
    {
        // The chat flag is set only by the -chat switch, so it stays false when running as an
        // applet.
        VirtualLab main = new VirtualLab( progressPanel, workspace, launchAssignment, launchFrame, chatEnabled );
        return main;
    }



    /**
     * Create a window for local problems.
     * @param progressPanel top panel to forward into the background assignment.
     * @param workspace workspace panel to forward into the background assignment.
     * @return window instance.
     */
    public final VirtualLab createLocalProblemWindow( final ProgressPanel progressPanel, final Workspace workspace, boolean launchFrame )
    {
        // propertiesFile is always set here, because every constructor that takes arguments or an
        // applet runs configure(), which falls back to a default file.
        VirtualLab main = new VirtualLab( progressPanel, workspace, propertiesFile, launchFrame, chatEnabled );
        // Help stays available only when no properties file came from -p or the "properties"
        // applet parameter.
        main.helpAction.setEnabled(!propertiesGiven);

        // The index comes from -ri or the "repositoryIndex" parameter; without it no credentials
        // are set.
        if (localProblemFile != null)
        {
            // The translated fallback title is stored, so later calls reuse it.
            if (localProblemTitle == null) localProblemTitle = Messages.translate("Local Problems");
            main.setCredentials(localProblemTitle,localProblemFile);
        }

        return main;
    }


    
    /**
     * Configure launcher by collecting parameters into global properties.
     */
    private void configure()
    {
        // prepare variables for assignment
        String language  = null;
        String fileLogging  = null;
        String consoleLogging = null;
        String remoteLogging = null;
        String fileFormat = null;
        String consoleFormat = null;
        String remoteFormat = null;
        String userID = null;
        String sessionID = null;
        String authToken = null;
        String logService = null;
        String unknowns = null;
        String repositoryName = null;
        String repositoryIndex = null;
        String redirectScript = null;
        String problemFile = null;

        // disable logging until configured
        Tracer.setEnabled(false);
        
        // get definitions from applet params?
        if (applet != null)
        {
            // looks for matching run parameters
            language  = applet.getParameter("language");
            // Applet mode reads no file-logging parameters, so file logging stays off there.
            // Command-line mode has no switches for user, session, token, service, remote logging
            // or redirect, so those stay null.
            userID    = applet.getParameter("userID");
            sessionID = applet.getParameter("sessionID");
            authToken = applet.getParameter("authToken");
            logService = applet.getParameter("logService");
            consoleLogging = applet.getParameter("consoleLogging");
            consoleFormat = applet.getParameter("consoleLoggingFormat");
            remoteLogging = applet.getParameter("remoteLogging");
            remoteFormat = applet.getParameter("remoteLoggingFormat");
            unknowns = applet.getParameter("unknowns");
            redirectScript = applet.getParameter("redirect");
            repositoryName = applet.getParameter("repositoryName");
            repositoryIndex = applet.getParameter("repositoryIndex");
            // The "properties" parameter fills the same value as the -p switch.
            problemFile = applet.getParameter("properties");
        }

        // no, check command line, too
        else if (arguments != null && arguments.length > 0)
        {
            // parse switches
            for (int n = 0; n < arguments.length; n++)
            {
                // A switch that takes a value advances n past it, so that value is never tested as
                // a switch. For example, "-p help.xml" does not trigger help. A repeated switch
                // keeps its last value, and unrecognised arguments are ignored.
                if (arguments[n].equals("-l"))
                {
                    n++;
                    // n equals the length only when the switch is the last argument, which means
                    // its value is missing.
                    if (n == arguments.length) exitWithError("You must specify a language code (EN, ES, FR, CA...)!");
                    language = arguments[n];
                }
                else if (arguments[n].equals("-lf"))
                {
                    fileLogging = "true";
                }
                else if (arguments[n].equals("-lff"))
                {
                    n++;
                    if (n == arguments.length) exitWithError("You must specify the logging format!");
                    fileFormat = arguments[n];
                }
                else if (arguments[n].equals("-lc"))
                {
                    consoleLogging = "true";
                }
                else if (arguments[n].equals("-lcf"))
                {
                    n++;
                    if (n == arguments.length) exitWithError("You must specify the logging format!");
                    consoleFormat = arguments[n];
                }
                else if( arguments[n].equals("-u"))
                {
                    n++;
                    if( n == arguments.length )exitWithError("You must specify the given unknowns!");
                    unknowns = arguments[n];
                }

                else if( arguments[n].equals("-p"))
                {
                    n++;
                    if( n == arguments.length )exitWithError("You must specify a properties file!");
                    problemFile = arguments[n];
                }
                else if( arguments[n].equals("-ri"))
                {
                    n++;
                    if( n == arguments.length )exitWithError("You must specify a repository file!");
                    repositoryIndex = arguments[n];
                }
                else if( arguments[n].equals("-rn"))
                {
                    n++;
                    if( n == arguments.length )exitWithError("You must specify a repository name!");
                    repositoryName = arguments[n];
                }
                else if(arguments[n].equals("-chat"))
                {
                    chatEnabled = true;
                }
                else if (arguments[n].contains("help"))
                {
                    // Any argument containing "help" prints usage and ends the process, even after
                    // other switches were parsed.
                    System.out.println("Switches:\n"
                        +"\t-p < file>: specify properties file\n"
                        +"\t-l <language code>: specify language\n"
                        +"\t-rn <name>: specify repository name\n"
                        +"\t-ri < file>: specify repository file\n"
                        +"\t-u <unknowns data>: specify given values for the unknowns\n"
                        +"\t-lf: enable logging to file\n"
                        +"\t-lff <format>: specify logging to file format(full, xml, human)\n"
                        +"\t-lc: enable logging to console\n"
                        +"\t-lcf <format>: specify logging to console format(full, xml, human)\n"
                        +"\t-chat: enable chat\n"
                        +"\t-help: help"
                    );
                    System.exit(0);
                }
            }
        }

        // Each channel below follows the same pattern. It is switched off first and re-enabled
        // only when its flag is exactly "true" or "enabled", compared case-sensitively.
        String format = fileFormat;
        String logging  = fileLogging;

        // disable console, temporarily
        Tracer.setConsoleEnabled(false);

        System.out.println("fileLogging: "+logging);
        // override disable flag
        if( logging != null && ( logging.equals("true") || logging.equals("enabled") ) )
        {
            // Enabling any channel also turns the global tracer back on, after it was switched off
            // at the start of configure().
            Tracer.setEnabled(true);
            Tracer.enableFile(true);
        }

        // The format is applied even when the channel stays disabled.
        System.out.println("fileLoggingFormat: "+format);
        // perform configuration
        if( format != null ) FileTracer.setMode(format);



        // get format for console
        format = consoleFormat;
        logging = consoleLogging;

        // disable console, temporarily
        Tracer.setConsoleEnabled(false);

        System.out.println("consoleLogging: "+logging);
        // override disable flag
        if( logging != null && ( logging.equals("true") || logging.equals("enabled") ) )
        {
            Tracer.setEnabled(true);
            Tracer.setConsoleEnabled(true);
        }

        System.out.println("consoleLoggingFormat: "+format);
        // perform configuration
        if( format != null ) ConsoleTracer.setMode(format);



        // A remote session is configured only when all four values are present, and they come only
        // from applet parameters.
        String service = logService;
        String token = authToken;
        String session = sessionID;
        String user = userID;


        // disable remote, temporarily
        Tracer.setVerbose(false);

        System.out.println("userID: "+user);
        System.out.println("sessionID: "+session);
        // the token itself is not printed
        System.out.println("authToken: "+( token != null ? "****" : null ));
        System.out.println("logService: "+service);

        // The user and session overrides apply on their own, even when the remote session is not
        // configured.
        if( user != null ) Tracer.setUserOverride(user);
        if( session != null ) Tracer.setSessionOverride(session);

        // override disable flag
        if( user != null && session != null && token != null && service != null )
        {
            Tracer.setEnabled(true);
            Tracer.setVerbose(true);
            TraceSession.configure(user,session,token,service);
        }



        // The remote channel is enabled independently of the session check above.
        format = remoteFormat;
        logging = remoteLogging;

        // disable remote, temporarily
        Tracer.setRemoteEnabled(false);

        System.out.println("remoteLogging: "+logging);
        // override disable flag
        if( logging != null && ( logging.equals("true") || logging.equals("enabled") ) )
        {
            Tracer.setEnabled(true);
            Tracer.setRemoteEnabled(true);
        }

        System.out.println("remoteLoggingFormat: "+format);
        // perform configuration
        if( format != null ) TracerConfig.setMode(format);

        
        // apply language now, to include reading from local problem data, or other aspects
        loadLanguage(language);

        // problemFile is left unchanged, so the final printout shows what was actually passed in.
        propertiesFile = problemFile;
        System.out.println("properties: "+propertiesFile);
        // An empty string is treated the same as a missing file.
        if (propertiesFile==null || propertiesFile.equalsIgnoreCase(""))
        {
            // default to a properties file in same language
            propertiesFile = "assignments/Default.xml";
            // This inserts the current language code before the extension. For example, code XX
            // gives "assignments/Default_XX.xml". It relies on loadLanguage() having run just
            // above.
            String defaultFile = propertiesFile.substring(0,propertiesFile.lastIndexOf('.')) + "_" + Messages.getLanguage() + propertiesFile.substring(propertiesFile.lastIndexOf('.'),propertiesFile.length());
            // The localized file is used only if it can be read. A null result or any exception
            // keeps the generic default.
            try { if (TextLoader.readText(defaultFile) != null) propertiesFile = defaultFile; }
            catch (Exception x) { }
        }
        else propertiesGiven = true;

        
        // reset unknow manager
        UnknownManager.setData( null );

        // get unknowns
        System.out.print("unknowns: ");
        // Empty unknowns count as absent, so the data stays null from the reset above.
        if( unknowns ==  null || unknowns.equalsIgnoreCase("") ) System.out.println("null");
        else
        {
            // configure
            UnknownManager.setData( unknowns );
            System.out.println("received");
        }
        
        // reset repository manager
        RepositoryPanel.clearCache();
        
        // configure repository
        System.out.println("repositoryName (never used): "+repositoryName);
        System.out.println("repositoryIndex (never used): "+repositoryIndex);
        // These become the title and index used by createLocalProblemWindow().
        localProblemTitle = repositoryName;
        localProblemFile = repositoryIndex;
        
        
        
        
        
        
        // redirect pages/files to new location, if necessary
        System.out.println("redirectScript: "+redirectScript);
        // The redirect is applied after the constructor set the applet code base on the same
        // loaders.
        if( redirectScript != null )
        {
            TextLoader.setBasePath( redirectScript );
            IconLoader.setBasePath( redirectScript );
        }
        System.out.println("after configuring, problemFile: "+problemFile);
    }



    /**
     * Loads language dictionaries and sets default language.
     * @param language language code.
     */
    private static void loadLanguage( String language )
    {
        // Every dictionary is loaded whatever language is requested. With a null language none is
        // loaded, and Messages is left reset.
        String dictionaries[] = { "lang.xml", "lang_ar.xml", "lang_gr.xml", "lang_ru.xml" };

        // reset dictionaries
        Messages.reset();
        
        // no language?
        if (language == null) return;
        
        // add dictionaries
        for (int n = 0; n < dictionaries.length; n++) Messages.addSource(dictionaries[n]);
        
        // get desired language
        Messages.setLanguage(language);
        System.out.println("language:\t"+language);
    }




    /**
     * Displays an error message to the user, presumably a command-line user, and exits.
     * @param message error description.
     */
    private static void exitWithError( String message)
    {
        System.err.println( message );
        System.exit(0);
    }
}
