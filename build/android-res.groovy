// Run by gmavenplus-plugin:execute in phase "initialize". That goal requires test-scope
// dependency resolution, so project.artifacts holds the whole resolved graph here, including
// transitive AARs. Maven resolves a project's graph once per build and keeps these Artifact
// objects for all later mojos (kotlin, javac, surefire), so changing them here is enough.
//
// 1. every artifact of type aar: unzip to target/aar/<groupId>/<artifactId>/, point the
//    artifact at its classes.jar and give it a handler that is "added to classpath";
//    jars under the AAR's libs/ are added as extra artifacts of the same scope.
// 2. aapt (Debian's v1) over src/main/res + every AAR's res: R.java (all final constants) for
//    the app package and the extra packages (property android.extraPackages), the merged
//    symbol table R.txt, and a resource apk (target/resources.ap_) for Robolectric.
// 3. an R class for each AAR package, with the symbols of that AAR's R.txt and the values of
//    the merged table (what the Android Gradle plugin does), so javac is not fed 40 full copies.
// 4. com/android/tools/test_config.properties as a generated test resource.
// Properties read: android.package, android.extraPackages, android.frameworkRes,
// android.excludedSources, android.jetify.
// 0. sources: src/main/java is copied to target/main-src less the files named in the property
//    android.excludedSources (those that do not build yet); both compilers read that copy.
//    AARs named in android.jetify (groupId:artifactId, built on android.support) are jetified.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.util.zip.ZipFile
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def props = project.properties
File basedir = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')

def classpathHandler = new DefaultArtifactHandler('aar')
classpathHandler.extension = 'jar'
classpathHandler.language = 'java'
classpathHandler.addedToClasspath = true

def stampOf = { File zip -> "${zip.lastModified()} fixups-v2".toString() }
def unzip = { File zip, File dest ->
    dest.deleteDir()
    dest.mkdirs()
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
            }
        }
    }
    // AAR res is written for aapt2; three things Debian's aapt (v1) rejects are rewritten:
    //  values: <id name="x"/>                     -> <item type="id" name="x"/>
    //  values: <attr format="..." name="android:y"/> (redefines a framework attr) -> no format
    //  others: "@id/x" used before its "@+id/x"   -> "@+id/x"
    File resDir = new File(dest, 'res')
    if (resDir.isDirectory()) resDir.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        String t = f.text
        String fixed
        if (f.parentFile.name.startsWith('values')) {
            fixed = t.replaceAll(/<id(\s+name=)/, '<item type="id"$1').replaceAll(/<\/id>/, '</item>')
                     .replaceAll(/(<attr\s+)format="[^"]*"\s+(name="android:)/, '$1$2')
                     .replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
        } else {
            fixed = t.replace('"@id/', '"@+id/')
        }
        if (fixed != t) f.text = fixed
    }
    new File(dest, '.unzipped').text = stampOf(zip)
}

// ---- sources less the excluded ones ----
File mainSrc = new File(basedir, 'src/main/java')
File buildSrc = new File(target, 'main-src')
Set<String> excluded = ((props['android.excludedSources'] ?: '').split(/\s+/).findAll { it }) as Set
excluded.each { if (!new File(mainSrc, it).isFile()) throw new IllegalStateException("android.excludedSources names a missing file: ${it}") }
buildSrc.deleteDir()
mainSrc.eachFileRecurse { f ->
    String rel = mainSrc.toPath().relativize(f.toPath()).toString().replace(File.separator, '/')
    if (f.isFile() && !(rel in excluded)) {
        File to = new File(buildSrc, rel)
        to.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), to.toPath(), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    }
}
project.compileSourceRoots.remove(mainSrc.path)
project.addCompileSourceRoot(buildSrc.path)
project.addCompileSourceRoot(new File(basedir, 'stubs/java').path)   // stand-ins for unserved libraries
log.info("sources: ${excluded.size()} files left out of the build (android.excludedSources)")

// ---- jetifier for pre-AndroidX AARs ----
Set<String> jetify = ((props['android.jetify'] ?: '').split(/[\s,]+/).findAll { it }) as Set
def jetified = { File aar ->
    File out = new File(target, "jetified/${aar.name}")
    if (out.isFile() && out.lastModified() >= aar.lastModified()) return out
    out.parentFile.mkdirs()
    def config = ConfigParser.INSTANCE.loadDefaultConfig()
    def processor = Processor.getField('Companion').get(null).createProcessor3(config, false, false, false, false, true, null)
    processor.transform2([new FileMapping(aar, out)] as Set, true, false)
    return out
}

List<File> libResDirs = []
List<String> libPackages = []          // AAR packages without R.txt: full R via --extra-packages
Map<String, List<File>> libRtxt = [:]   // AAR package -> its R.txt: R with only its own symbols
List<File> libAssetDirs = []
def extraArtifacts = []
def all = new LinkedHashSet(project.artifacts)
all.findAll { it.type == 'aar' }.each { a ->
    File aarFile = "${a.groupId}:${a.artifactId}".toString() in jetify ? jetified(a.file) : a.file
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    File stamp = new File(dir, '.unzipped')
    if (!stamp.exists() || stamp.text != stampOf(aarFile)) unzip(aarFile, dir)
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {   // an AAR without code: give it an empty jar so the path exists
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = classpathHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}__libs__${jar.name - '.jar'}", a.version,
                a.scope, 'aar', null, classpathHandler)
        extra.file = jar
        extraArtifacts << extra
    }
    if (a.scope == 'test') return
    File res = new File(dir, 'res')
    File manifest = new File(dir, 'AndroidManifest.xml')
    if (res.isDirectory() && res.list().length > 0) libResDirs << res
    File assets = new File(dir, 'assets')
    if (assets.isDirectory()) libAssetDirs << assets
    File rtxt = new File(dir, 'R.txt')
    if (manifest.exists() && (res.isDirectory() || (rtxt.exists() && rtxt.length() > 0))) {
        def m = (manifest.text =~ /package\s*=\s*"([^"]+)"/)
        if (m.find()) {
            if (rtxt.exists()) libRtxt.computeIfAbsent(m.group(1)) { [] } << rtxt
            else libPackages << m.group(1)
        }
    }
}
if (extraArtifacts) {
    all.addAll(extraArtifacts)
    project.setResolvedArtifacts(all)
}
log.info("AARs on class path: ${all.count { it.type == 'aar' }}; with resources: ${libResDirs.size()}")

// ---- aapt ----
// merged assets: AARs' assets, then src/main/assets over them (packed into the resource apk,
// where Robolectric's AssetManager reads them)
File assetsDir = new File(target, 'merged-assets')
assetsDir.deleteDir()
assetsDir.mkdirs()
(libAssetDirs.reverse() + [new File(basedir, 'src/main/assets')]).findAll { it.isDirectory() }.each { src ->
    src.eachFileRecurse { f ->
        if (f.isFile()) {
            File to = new File(assetsDir, src.toPath().relativize(f.toPath()).toString())
            to.parentFile.mkdirs()
            java.nio.file.Files.copy(f.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING)
        }
    }
}
if (!new File(props['android.frameworkRes']).isFile())
    throw new IllegalStateException("${props['android.frameworkRes']} is missing: apt-get install aapt android-framework-res")
File appManifest = new File(basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(basedir, 'src/main/res')
File genDir = new File(target, 'generated-sources/aapt')
File apk = new File(target, 'resources.ap_')
File symbols = new File(target, 'aapt-symbols')
[genDir, symbols].each { it.deleteDir(); it.mkdirs() }
def extra = (libPackages + (props['android.extraPackages'] ?: '').split(/[:,\s]+/).findAll { it }).unique() - props['android.package']
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', appManifest.path,
           '-I', props['android.frameworkRes'],
           '-J', genDir.path,
           '--output-text-symbols', symbols.path,
           '-F', apk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
cmd += ['-A', assetsDir.path]
libResDirs.each { cmd += ['-S', it.path] }
if (extra) cmd += ['--extra-packages', extra.join(':')]
new File(target, 'aapt-command.txt').text = cmd.join(' ').replace(' -', ' \\\n  -') + '\n'
log.info("aapt: ${libResDirs.size()} library res dirs, full R for ${[props['android.package']] + extra}; R from R.txt for ${libRtxt.size()} AAR packages")
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def output = proc.inputStream.text
int rc = proc.waitFor()
new File(target, 'aapt-output.txt').text = output
if (rc != 0) {
    log.error(output.readLines().take(60).join('\n'))
    throw new IllegalStateException("aapt failed with exit code ${rc}; see target/aapt-output.txt")
}
// R classes for AAR packages, as the Android Gradle plugin makes them: each holds only the
// symbols of its AAR's R.txt, with the final values of the merged table (aapt's R.txt).
Map<String, String> mergedValues = [:]
int droppedSymbols = 0
new File(symbols, 'R.txt').eachLine { line ->
    def m = (line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (m.matches()) mergedValues["${m.group(2)} ${m.group(3)}".toString()] = m.group(4)
}
libRtxt.each { pkg, files ->
    if (pkg == props['android.package'] || pkg in extra) return
    Map<String, Map<String, List<String>>> byType = new TreeMap()
    files.each { f -> f.eachLine { line ->
        def m = (line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
        if (!m.matches()) return
        String value = mergedValues["${m.group(2)} ${m.group(3)}".toString()]
        if (value == null) { droppedSymbols++; return }   // e.g. a symbol of an older appcompat
        byType.computeIfAbsent(m.group(2)) { new TreeMap() }[m.group(3)] = [m.group(1), value]
    } }
    File out = new File(genDir, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.withWriter('UTF-8') { w ->
        w << "/* Generated by build/android-res.groovy from the AAR's R.txt. */\npackage ${pkg};\n\npublic final class R {\n"
        byType.each { type, entries ->
            w << "    public static final class ${type} {\n"
            entries.each { name, tv ->
                w << "        public static final ${tv[0]} ${name} = ${tv[0] == 'int[]' ? 'new int[] ' + tv[1] : tv[1]};\n"
            }
            w << "    }\n"
        }
        w << "}\n"
    }
}
if (droppedSymbols) log.info("${droppedSymbols} symbols named in AAR R.txt files are not in the merged resources: left out")
project.addCompileSourceRoot(genDir.path)

// ---- Robolectric's test_config.properties ----
File cfgRoot = new File(target, 'generated-test-resources/android')
File cfg = new File(cfgRoot, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${appManifest.absolutePath}
android_merged_assets=${assetsDir.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${props['android.package']}
"""
project.addTestResource(new Resource(directory: cfgRoot.path))
